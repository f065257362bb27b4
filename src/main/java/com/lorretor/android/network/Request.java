/*
 * Mutable per-request state filled through DataRequest; its package-private setters are the only
 * way to change the method, url, body, preprocessor and callback from outside the package.
 * Executors read it through the getters, and cleanup releases the per-call objects once the
 * outcome is delivered.
 */
package com.lorretor.android.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as the executors send it: method and url, headers, params, multipart parts or a
 * body, the preprocessor for the response and the callback for the outcome.
 */
public class Request {

    public enum Method { GET, POST, PUT, DELETE }

    /**
     * Static and shared by all requests; getApplicationContext returns null until
     * setApplicationContext has run once.
     */
    private static Context sContext;

    /**
     * Stays GET until setUrl is called.
     */
    private Method mMethod = Method.GET;
    private String mUrl;
    /**
     * Keys are case-sensitive, so getContentType finds only the exact name "Content-Type".
     */
    private Map<String, String> mHeaders = new HashMap<>();
    /**
     * The LinkedHashMap keeps params in the order they were added; a repeated key keeps its first
     * position but takes the new value.
     */
    private Map<String, String> mParams = new LinkedHashMap<>();
    /**
     * Null until the first addPart, and cleanup sets it back to null.
     */
    private ArrayList<MultipartObject> mFileList;
    private String mBody;
    private RequestResponse mPreprocessor;
    private RequestCallback mCallback;

    /**
     * The executors build their queues on this context.
     */
    public static void setApplicationContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return sContext;
    }

    public Method getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    void setUrl(Method method, String url) {
        mMethod = method;
        mUrl = url;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public Map<String, String> getRequestParams() {
        return mParams;
    }

    public void addParams(Map<String, String> params) {
        mParams.putAll(params);
    }

    public void addPart(String name, String value) {
        addPart(name, value, false);
    }

    /**
     * @param isFile true when value is the path of a file to upload
     */
    public void addPart(String name, String value, boolean isFile) {
        if (mFileList == null) {
            mFileList = new ArrayList<>();
        }
        mFileList.add(new MultipartObject(name, value, isFile));
    }

    /**
     * @return the parts added, or null when there are none
     */
    public ArrayList<MultipartObject> getFileList() {
        return mFileList;
    }

    public String getBody() {
        return mBody;
    }

    void setBody(String body) {
        mBody = body;
    }

    /**
     * The Content-Type header, or null when none is set.
     */
    public String getContentType() {
        return mHeaders.get("Content-Type");
    }

    void setPreprocessor(RequestResponse preprocessor) {
        mPreprocessor = preprocessor;
    }

    /**
     * The preprocessor added for this request; without one, a pass-through whose data is the body
     * itself. The same instance is returned on every call.
     */
    public RequestResponse getPreprocessor(String response) {
        // The fallback is stored in mPreprocessor, so later calls return the same object and
        // cleanup discards it.
        if (mPreprocessor == null) {
            mPreprocessor = new RequestResponse<String>() {
                private String mData;

                @Override
                public RequestResponse process(String response) {
                    // Stores the raw body and returns itself, so getData yields the body string
                    // unchanged.
                    mData = response;
                    return this;
                }

                @Override
                public String getData() {
                    return mData;
                }

                @Override
                public String[] pathToData() {
                    return null;
                }
            };
        }
        return mPreprocessor;
    }

    public RequestCallback getCallback() {
        return mCallback;
    }

    void setCallback(RequestCallback callback) {
        mCallback = callback;
    }

    /**
     * Called once the outcome is delivered.
     */
    public void cleanup() {
        // The url, method, headers, params and body are kept, so the Request can still be read
        // after delivery.
        mCallback = null;
        mPreprocessor = null;
        mFileList = null;
    }
}
