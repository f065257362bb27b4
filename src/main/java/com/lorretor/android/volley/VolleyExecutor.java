/*
 * Adapts the app's Request objects to Volley. execute maps the method through a table indexed by
 * ordinal, folds parameters into the URL for GET and DELETE, wraps success and error into
 * RequestCallback.done, applies an optional shared retry policy and enqueues the request. The
 * queue is created on the first execute from the application context stored on Request, so that
 * context must be set before any request is sent. DEFAULT_EXECUTOR is one shared instance, and all
 * its users share its queue and retry policy.
 */
package com.lorretor.android.volley;

import android.net.Uri;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.lorretor.android.network.Request;
import com.lorretor.android.network.RequestCallback;
import com.lorretor.android.network.executor.RequestExecutor;

import java.util.Map;

/**
 * Sends Requests through one Volley queue on the application context (see
 * Request.setApplicationContext). The callback gets the request's preprocessor on success and the
 * VolleyError itself on failure, on the main thread.
 */
public class VolleyExecutor implements RequestExecutor {

    public static final VolleyExecutor DEFAULT_EXECUTOR = new VolleyExecutor();

    // indexed by Request.Method's ordinal
    private static final int[] METHODS = { com.android.volley.Request.Method.GET, com.android.volley.Request.Method.POST,
            com.android.volley.Request.Method.PUT, com.android.volley.Request.Method.DELETE };

    private RequestQueue mQueue;
    /**
     * Applies to every request enqueued after it is set; null leaves Volley's default policy in
     * place.
     */
    private RetryPolicy mRetryPolicy;

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
    }

    /**
     * Synchronized so that two threads executing at the same time cannot each create a queue.
     */
    private synchronized RequestQueue getQueue() {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(Request.getApplicationContext());
        }
        return mQueue;
    }

    @Override
    public void execute(final Request request) {
        String url = request.getUrl();
        // Volley sends no body for GET and DELETE, so their params go in the query string.
        if (request.getMethod() == Request.Method.GET || request.getMethod() == Request.Method.DELETE) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> param : request.getRequestParams().entrySet()) {
                // appendQueryParameter encodes the key and value, so q with value "a b" is added
                // as q=a%20b after any query already in the URL.
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
            url = builder.build().toString();
        }

        VolleyRequest volleyRequest = new VolleyRequest(METHODS[request.getMethod().ordinal()], url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        RequestCallback callback = request.getCallback();
                        if (callback != null) {
                            // On success the callback gets the preprocessor built from the
                            // response string, with no error and no body.
                            callback.done(request.getPreprocessor(response), null, null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        RequestCallback callback = request.getCallback();
                        if (callback != null) {
                            // networkResponse is null for failures such as timeouts or no
                            // connection, so the body is null then; otherwise the raw bytes are
                            // decoded with the platform charset.
                            String body = error.networkResponse == null ? null : new String(error.networkResponse.data);
                            callback.done(null, error, body);
                        }
                    }
                }, request);
        if (mRetryPolicy != null) {
            volleyRequest.setRetryPolicy(mRetryPolicy);
        }
        getQueue().add(volleyRequest);
    }
}
