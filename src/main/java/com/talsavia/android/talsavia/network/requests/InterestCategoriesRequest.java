/*
 * Requests the interest categories from the InterestsUrlPath directory under the base API URL,
 * using the default empty params and headers.
 */
package com.talsavia.android.talsavia.network.requests;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.talsavia.android.talsavia.network.Request;

public class InterestCategoriesRequest extends Request {

    public InterestCategoriesRequest() {
        super(Request.GET, TalsaviaApplication.getApplication().getString(R.string.InterestsUrlPath));
    }

}
