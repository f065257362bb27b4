/*
 * Calls the logout path under the base API URL as a GET with no params, taking every other setting
 * from Request's defaults.
 */
package com.talsavia.android.talsavia.network.requests;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.talsavia.android.talsavia.network.Request;

public class LogOutRequest extends Request {
    
    public LogOutRequest() {
        super(Request.GET, TalsaviaApplication.getApplication().getString(R.string.logout));
    }

}
