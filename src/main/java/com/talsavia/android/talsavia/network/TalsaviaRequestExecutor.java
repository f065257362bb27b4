/*
 * Turns a Request into a library DataRequest and sends it. getRequest sets the URL, the Accept
 * header and an optional FastJSONPreprocessor. build then adds the body, headers, parts and
 * params, and the request runs with redirects enabled. Every DataRequest is made on the shared
 * VolleyExecutor.DEFAULT_EXECUTOR, whose retry policy is replaced each time one is created.
 */
package com.talsavia.android.talsavia.network;

import com.android.volley.DefaultRetryPolicy;
import com.talsavia.android.talsavia.parser.FastJSONPreprocessor;
import com.lorretor.android.network.DataRequest;
import com.lorretor.android.network.RequestCallback;
import com.lorretor.android.network.executor.RequestExecutor;
import com.lorretor.android.volley.VolleyExecutor;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class TalsaviaRequestExecutor {

    /**
     * Gets Volley executor through RequestExecutor helper class. A retry policy keeps the tries and
     * the grown timeout of one request, so each request is given a new one.
     */
    private static RequestExecutor getExecutor() {
        // The timeout starts at 10000 ms with one retry. Volley grows the timeout by timeout times
        // the multiplier on each retry, so with 1f the single retry gets 20000 ms.
        DefaultRetryPolicy defaultPolicy = new DefaultRetryPolicy(10000, 1, 1f);
        // This sets the policy on a shared static executor, so it applies to every request sent
        // through it, not just this one.
        VolleyExecutor.DEFAULT_EXECUTOR.setRetryPolicy(defaultPolicy);
        return VolleyExecutor.DEFAULT_EXECUTOR;
    }
    
    /**
     * Executes request
     *
     * @param request  request to be executed
     * @param callback callback holds response or error
     */
    public static void execute(Request request, RequestCallback callback) {
        execute(request, true, callback);
    }
    
    /**
     * Executes request
     *
     * @param request      request to be executed
     * @param returnObject true to whether JSON response should be parsed to Object
     * @param callback     callback holds response or error
     */
    public static void execute(Request request, boolean returnObject,
                               RequestCallback callback) {
        
        DataRequest req = getRequest(request, returnObject);
        build(req, request);

        // A global static switch on HttpURLConnection, so it affects every connection in the
        // process, not just this request.
        HttpURLConnection.setFollowRedirects(true);
        req.execute(callback);
    }
    
    /**
     * Converts API Request object into DataRequest
     *
     * @param request      request to be converted
     * @param returnObject true to whether returned Object needs to be parsed from JSON
     * @return data request
     */
    private static DataRequest getRequest(Request request, boolean returnObject) {
        DataRequest req = getRequest();
        req.setUrl(request.getUrl());
        
        if (request.isAuthHeader()) {
        }
        req.addHeader("Accept", "application/json");
        // When false, no preprocessor is attached and getOutClass is never read.
        if (returnObject) {
            req.addPreprocessor(new FastJSONPreprocessor(request.getOutClass()));
        }
        return req;
    }
    
    /**
     * Gets Volley request from RequestExecutor
     *
     * @return Volley data request
     */
    static DataRequest getRequest() {
        RequestExecutor executor = getExecutor();
        return new DataRequest(executor);
    }
    
    /**
     * Parses API request to DataRequest
     *
     * @param dataRequest DataRequest
     * @param request     API Request
     */
    public static void build(DataRequest dataRequest, Request request) {
        Map<String, String> params = request.getParams();
        if (params != null) {
            // Base getParams returns an empty map, so a request with no params still sends the
            // body {}. The empty-string branch is reached only by an override that returns null.
            JSONObject json = new JSONObject(params);
            
            dataRequest.withBody(json.toString());
        } else {
            dataRequest.withBody("");
        }
        
        dataRequest.addHeaders(request.getHeaders());
        Map<String, String> postParts = request.getParts();
        
        // An image makes the call multipart: the image is added under imageValueParam, then each
        // getParts entry becomes its own part. Without an image, non-empty parts are added as
        // plain params instead.
        if (request.hasImage()) {
            dataRequest.getRequest().addPart(request.imageValueParam, request.imageFile, true);

            if (postParts != null) {
                Set<String> keys = postParts.keySet();
                for (String s : keys) {
                    dataRequest.getRequest().addPart(s, postParts.get(s));
                }
            }
        } else if (postParts != null && !postParts.isEmpty()) {
            dataRequest.getRequest().addParams(postParts);
        }
        // The same params already serialized into the body are also added here as request params,
        // after any parts.
        if (params != null) {
            dataRequest.getRequest().addParams(params);
        }

        // Set last, after the entries from getHeaders, for every request, including multipart
        // ones.
        dataRequest.addHeader("Content-Type", "application/x-www-form-urlencoded");
    }
}
