/*
 * Searches offers by turning an OfferSearchObject into params on the OfferFinderUrl path. It
 * always sends a fixed search type and may add a URL-encoded category, a destination with its
 * property codes, and a date. The URL scheme follows login state.
 */
package com.talsavia.android.talsavia.network.requests;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.talsavia.android.talsavia.model.OfferSearchObject;
import com.talsavia.android.talsavia.network.Request;
import com.talsavia.android.talsavia.providers.UserSettings;
import com.lorretor.android.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class OfferFinderRequest extends Request {


    private String mCategory;
    private int mDestID;
    private String mToDate;
    private String mFromDate;
    private String mPropertyCode;
    private String mPropertyFolderId;
    
    public OfferFinderRequest(OfferSearchObject searchObj) {
        super(Request.GET, TalsaviaApplication.getApplication().getString(R.string.OfferFinderUrl));
        mCategory = searchObj.getCategory();
        mDestID = searchObj.getCityCode();
        mFromDate = searchObj.getFromDate();
        mPropertyFolderId = searchObj.getPropertyFolderId();
        mPropertyCode = searchObj.getPropertyCode();
    }
    
    @Override
    public HashMap<String, String> getParams() {
        
        HashMap<String, String> params = super.getParams();
        
        // Default search type
        params.put("SearchType", "CS");
        
        // With/without category
        if (StringUtils.stringNotNullOrEmpty(mCategory))
        {
            String encodedCatName = "";
            
            try {
                // Encoded before it goes into the map, e.g. "Spa & Golf" becomes "Spa+%26+Golf".
                // Java always supports UTF-8, so the fallback to the raw name does not run in
                // practice.
                encodedCatName = URLEncoder.encode(mCategory, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                encodedCatName = mCategory;
            }
            params.put("Category", encodedCatName);
        }
        
        // With/without city
        if (StringUtils.stringNotNullOrEmpty(mPropertyCode, mPropertyFolderId) && mDestID != 0)
        {
            params.put("DestinationID", String.valueOf(mDestID));
            params.put("PropertyFolderID", mPropertyFolderId);
            params.put("property",mPropertyCode);
        }
        
        // Offers for a given date
        if(StringUtils.stringNotNullOrEmpty(mFromDate)) {
            params.put("Date", mFromDate);
        }
        
        return params;
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();

        // The scheme follows login state both ways, unlike getBaseUrl, which only upgrades.
        if (UserSettings.isLoggedIn()) {
            url = url.replace("http:", "https:");
        } else {
            url = url.replace("https:", "http:");
        }

        return url;
    }

}
