/*
 * Fetches a photo through a complete URL given by the caller.
 */
package com.talsavia.android.talsavia.network.requests;

import com.talsavia.android.talsavia.network.Request;
import com.talsavia.android.talsavia.providers.UserSettings;

public class PhotoRelayRequest extends Request {

    public PhotoRelayRequest(String endPoint) {
        super(Request.GET, null);
        mEndPoint = endPoint;
    }

    @Override
    public String getUrl() {

        // Both directions are applied and written back to mEndPoint, so the endpoint switches
        // scheme if login state changes between calls.
        if (UserSettings.isLoggedIn()) {
            mEndPoint = mEndPoint.replace("http:", "https:");
        } else {
            mEndPoint = mEndPoint.replace("https:", "http:");
        }

        return mEndPoint;
    }

}
