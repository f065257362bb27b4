/*
 * Asks the base API URL, with an empty directory, for regions by sending regions_updated=1.
 */
package com.talsavia.android.talsavia.network.requests;

import com.talsavia.android.talsavia.network.Request;
import com.talsavia.android.talsavia.providers.UserSettings;

import java.util.HashMap;

public class RegionsRequest extends Request {

    public RegionsRequest() {
        super(Request.GET, "");
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = super.getParams();
        params.put("regions_updated", "1");
        return params;
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();

        // https while logged in, http otherwise. The else branch is needed because getBaseUrl
        // never downgrades an https base.
        if (UserSettings.isLoggedIn()) {
            url = url.replace("http:", "https:");
        } else {
            url = url.replace("https:", "http:");
        }

        return url;
    }
}
