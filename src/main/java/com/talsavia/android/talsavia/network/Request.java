/*
 * Describes one API call as data: a method token, directory and endpoint that build the URL, plus
 * body params, headers, multipart parts and an optional image file. TalsaviaRequestExecutor reads
 * it only through these getters, so subclasses shape a call by overriding getParams, getParts or
 * getUrl. The base URL is read from a string resource on every getUrl call.
 */
package com.talsavia.android.talsavia.network;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.talsavia.android.talsavia.providers.UserSettings;
import com.lorretor.android.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Request {
    public static final String GET = "GET:";
    public static final String POST = "POST:";
    public static final String DELETE = "DELETE:";
    public static final String PUT = "PUT:";
    
    protected String imageFile;
    protected String imageValueParam;
    private boolean mAuthHeader = false;
    private boolean mUseDummyData = false;
    private Class mOutClass = null;
    private String mRequestType = GET;
    private String mDirectory = "";
    protected String mEndPoint = "";
    protected String mContentType = "application/json; charset=utf-8";
    
    /**
     * Stores the directory as given. getUrl concatenates it, so a subclass that passes null here
     * also overrides getUrl, as the endpoint-only subclasses do.
     */
    public Request(String requestType, String directory) {
        mRequestType = requestType;
        mDirectory = directory;
    }

    public Request(String requestType, String directory, boolean authHeader) {
        mRequestType = requestType;
        mAuthHeader = authHeader;
        mDirectory = directory == null ? "" : directory;
    }
    
    
    public boolean isAuthHeader() {
        return mAuthHeader;
    }
    
    public boolean isUseDummyData() {
        return mUseDummyData;
    }
    
    public Class getOutClass() {
        return mOutClass;
    }
    
    
    public void setUseDummyData(boolean useDummyData) {
        mUseDummyData = useDummyData;
    }
    
    public void setOutClass(Class outClass) {
        mOutClass = outClass;
    }
    
    /**
     * Always a fresh empty map, never null, so a subclass can add to super.getParams() without
     * sharing entries between calls.
     */
    public HashMap<String, String> getParams() {
        return new HashMap<>();
    }
    
    public HashMap<String, String> getHeaders() {
        return new HashMap<>();
    }

    /**
     * Null means there are no multipart fields; the executor checks for null before reading it.
     */
    public Map<String, String> getParts() {
        return null;
    }
    
    public boolean hasImage() {
        return StringUtils.stringNotNullOrEmpty(imageFile);
    }

    public String getContentType() {
        return mContentType;
    }

    /**
     * Example: with GET, base B, directory D and an empty endpoint, the result is GET:BD, so the
     * method token stays at the front.
     */
    public String getUrl() {
        return mRequestType.concat(getBaseUrl()).concat(mDirectory).concat(mEndPoint);
    }


    public String getBaseUrl() {
        String baseUrl = TalsaviaApplication.getApplication().getString(R.string.api_domain);

        if (UserSettings.isLoggedIn()) {
            // Only the scheme text is swapped. An https base stays https, and a logged-out user
            // keeps whatever scheme the resource holds.
            baseUrl = baseUrl.replace("http:", "https:");
        }
        return baseUrl;
    }

    public class InvalidUrlException extends Exception {
        public InvalidUrlException(String detailMessage) {
            super(detailMessage);
        }


    }
}
