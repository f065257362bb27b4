/*
 * Fetches offer categories from the OfferCategoriesUrl path.
 */
package com.talsavia.android.talsavia.network.requests;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.talsavia.android.talsavia.network.Request;
import com.talsavia.android.talsavia.providers.UserSettings;

public class OfferCategoriesRequest extends Request {

    public OfferCategoriesRequest() {
        super(Request.GET, TalsaviaApplication.getApplication().getString(R.string.OfferCategoriesUrl));
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        // https while logged in, http otherwise, whatever scheme the base URL resource holds. Only
        // the scheme prefix text is replaced.
        if (UserSettings.isLoggedIn()) {
            url = url.replace("http:", "https:");
        } else {
            url = url.replace("https:", "http:");
        }

        return url;
    }

}
