/*
 * Lists the offers in one category from a full endpoint URL given by the caller.
 */
package com.talsavia.android.talsavia.network.requests;

import com.talsavia.android.talsavia.network.Request;
import com.talsavia.android.talsavia.providers.UserSettings;

public class OffersInCategoryRequest extends Request {

    public OffersInCategoryRequest(String endpoint) {
        super(Request.GET, "");
        mEndPoint = endpoint;
    }
    
    @Override
    public String getUrl() {
        // Upgrades to https only for logged-in users and stores the result back in mEndPoint.
        // Otherwise the given scheme is kept.
        if (UserSettings.isLoggedIn()) {
            mEndPoint = mEndPoint.replace("http:", "https:");
        }

        return mEndPoint;
    }

}
