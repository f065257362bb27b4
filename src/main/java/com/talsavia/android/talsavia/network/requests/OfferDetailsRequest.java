/*
 * Loads an offer's details from a complete endpoint URL given by the caller.
 */
package com.talsavia.android.talsavia.network.requests;

import com.talsavia.android.talsavia.network.Request;
import com.talsavia.android.talsavia.providers.UserSettings;

public class OfferDetailsRequest extends Request {

    public OfferDetailsRequest(String endPoint) {
        super(Request.GET, null);
        mEndPoint = endPoint;

    }

    @Override
    public String getUrl() {

        // Only upgrades to https on login; a logged-out call keeps the endpoint's own scheme. The
        // change is stored back in mEndPoint.
        if (UserSettings.isLoggedIn()) {
            mEndPoint = mEndPoint.replace("http:", "https:");
        }

        return mEndPoint;
    }

}
