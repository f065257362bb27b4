/*
 * Fetches offer options from the OfferOptionsUrl path by always sending options=1, with the URL
 * scheme chosen from login state.
 */
package com.talsavia.android.talsavia.network.requests;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.talsavia.android.talsavia.network.Request;
import com.talsavia.android.talsavia.providers.UserSettings;

import java.util.HashMap;

public class OfferOptionsRequest extends Request {

    public OfferOptionsRequest() {
        super(Request.GET, TalsaviaApplication.getApplication().getString(R.string.OfferOptionsUrl));
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = super.getParams();
        params.put("options", "1");
        return params;
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();

        // https while logged in, http when not, so a logged-out user gets http even if the base
        // URL resource is https.
        if (UserSettings.isLoggedIn()) {
            url = url.replace("http:", "https:");
        } else {
            url = url.replace("https:", "http:");
        }

        return url;
    }

}
