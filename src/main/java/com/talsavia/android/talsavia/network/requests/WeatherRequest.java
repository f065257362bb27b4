/*
 * Requests weather data for one hotel code.
 */
package com.talsavia.android.talsavia.network.requests;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.talsavia.android.talsavia.network.Request;
import com.lorretor.android.util.StringUtils;

import java.util.HashMap;

public class WeatherRequest extends Request {
    
    private String mHotelCode;

    public WeatherRequest(String hotelCode) {
        super(Request.GET, TalsaviaApplication.getApplication().getString(R.string.CitySearchUrl));
        mHotelCode = hotelCode;
    }
    
    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = super.getParams();

        // A null or empty hotel code adds nothing, which leaves the body as {}.
        if (StringUtils.stringNotNullOrEmpty(mHotelCode)) {
            params.put("hotelCode", mHotelCode);
        }

        return params;
    }

    @Override
    public String getUrl() {
        // Returns the WeatherUrlPath resource as is. The directory passed to the constructor, the
        // base URL and the method token are not part of the result.
        return TalsaviaApplication.getApplication().getString(R.string.WeatherUrlPath);
    }
}
