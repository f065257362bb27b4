/*
 * Fluent front for one Request: setUrl, the header and body setters and addPreprocessor write into
 * a single Request, and execute attaches the callback and hands that same object to the executor.
 */
package com.lorretor.android.network;

import com.lorretor.android.network.executor.RequestExecutor;

import java.util.Map;

/**
 * Builds a Request and sends it through the given executor.
 */
public class DataRequest {

    private RequestExecutor mExecutor;
    private Request mRequest = new Request();

    public DataRequest(RequestExecutor executor) {
        mExecutor = executor;
    }

    /**
     * The url may start with a method prefix, "GET:", "POST:", "PUT:" or "DELETE:", which is
     * removed and sets the method; without one the method is GET.
     */
    public DataRequest setUrl(String url) {
        // Prefixes are matched case-sensitively in enum order, and only the first match is
        // stripped: "PUT:/items/7" gives PUT and "/items/7", while "put:/items/7" stays GET with
        // its text unchanged.
        Request.Method method = Request.Method.GET;
        for (Request.Method m : Request.Method.values()) {
            if (url.startsWith(m.name() + ":")) {
                method = m;
                url = url.substring(m.name().length() + 1);
                break;
            }
        }
        mRequest.setUrl(method, url);
        return this;
    }

    public DataRequest addHeader(String name, String value) {
        // Headers are a HashMap, so a repeated name replaces the earlier value.
        mRequest.getHeaders().put(name, value);
        return this;
    }

    public DataRequest addHeaders(Map<String, String> headers) {
        mRequest.getHeaders().putAll(headers);
        return this;
    }

    public DataRequest withBody(String body) {
        mRequest.setBody(body);
        return this;
    }

    public DataRequest addPreprocessor(RequestResponse preprocessor) {
        // Only one preprocessor is kept; a second call replaces the first.
        mRequest.setPreprocessor(preprocessor);
        return this;
    }

    public Request getRequest() {
        return mRequest;
    }

    public void execute(RequestCallback callback) {
        mRequest.setCallback(callback);
        // The Request is not copied, so calling execute again resends the same object with the new
        // callback.
        mExecutor.execute(mRequest);
    }
}
