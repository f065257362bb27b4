/*
 * Fetches a URL given by the caller, choosing its scheme each time getUrl runs.
 */
package com.talsavia.android.talsavia.network.requests;

import com.talsavia.android.talsavia.network.Request;
import com.talsavia.android.talsavia.providers.UserSettings;

public class DestinationRelayRequest extends Request {

    private boolean mCheckIsLoggedIn = true;
    private String mUrl;

    public DestinationRelayRequest(String url, boolean checkLogin) {
        super(Request.GET, "");
        mUrl = url;
        mCheckIsLoggedIn = checkLogin;
    }

    @Override
    public String getUrl() {

        // With checkLogin false, the URL is always downgraded to http. The result is written back
        // to mUrl, so repeated calls return the same value.
        if (mCheckIsLoggedIn && UserSettings.isLoggedIn()) {
            mUrl = mUrl.replace("http:", "https:");
        } else {
            mUrl = mUrl.replace("https:", "http:");
        }

        return mUrl;
    }
}
