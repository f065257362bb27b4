/*
 * Requests venue locations from the VenueLocationUrl path one page at a time, sending the paging
 * value and the page number as params.
 */
package com.talsavia.android.talsavia.network.requests;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.talsavia.android.talsavia.network.Request;

import java.util.HashMap;

public class VenueLocationRequest extends Request {

    private String mPaging;
    private int mPage;

    public VenueLocationRequest(String paging, int page) {
        super(Request.GET, TalsaviaApplication.getApplication().getString(R.string.VenueLocationUrl));
        mPaging = paging;
        mPage = page;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = super.getParams();
        params.put("paging", mPaging);
        // The page number is sent as its decimal text under the ___s key, e.g. page 2 becomes "2".
        params.put("___s", String.valueOf(mPage));
        return params;
    }
}
