/*
 * Requests the user's profile from the MyProfilePath directory under the base API URL.
 */
package com.talsavia.android.talsavia.network.requests;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.talsavia.android.talsavia.network.Request;

public class ProfileRequest extends Request {

    public ProfileRequest() {
        super(Request.GET, TalsaviaApplication.getApplication().getString(R.string.MyProfilePath));
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        // Always https, logged in or not. The GET: token in front is kept.
        return url.replace("http:", "https:");
    }
}
