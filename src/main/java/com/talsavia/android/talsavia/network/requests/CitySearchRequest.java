/*
 * Builds a city search on the CitySearchUrl path. It queries either by hotel code or by an LD
 * value plus a list of LDs, and always goes over http to a concierge host.
 */
package com.talsavia.android.talsavia.network.requests;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.talsavia.android.talsavia.network.Request;
import com.lorretor.android.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class CitySearchRequest extends Request {

    private String mHotelCode = null;
    private String mLD = null;
    private ArrayList<Integer> mLDs = null;
    
    public CitySearchRequest(String lD, ArrayList<Integer> lDs) {
        super(Request.GET, TalsaviaApplication.getApplication().getString(R.string.CitySearchUrl));
        mLD = lD;
        mLDs = lDs;
    }
    
    public CitySearchRequest(String hotelCode) {
        super(Request.GET, TalsaviaApplication.getApplication().getString(R.string.CitySearchUrl));
        mHotelCode = hotelCode;
    }
    
    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = super.getParams();

        // A non-empty hotel code wins and both LD keys are left out. Otherwise the list is sent as
        // a JSON array string, e.g. [3, 7] becomes "[3,7]".
        if (StringUtils.stringNotNullOrEmpty(mHotelCode)) {
            params.put("hotelCode", mHotelCode);
        } else {
            params.put("LD", mLD);
            params.put("LDs", new JSONArray(mLDs).toString());
        }

        return params;
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        // Forced to http whatever the login state, undoing the upgrade in getBaseUrl. The api and
        // apistage hosts then gain a concierge label, and neither pattern can match the other
        // host.
        String updatedUrl = url.replace("https:", "http:");
        updatedUrl = updatedUrl.replace("api.talsavia", "api.concierge.talsavia");
        updatedUrl = updatedUrl.replace("apistage.talsavia", "apistage.concierge.talsavia");
        return updatedUrl;
    }
}
