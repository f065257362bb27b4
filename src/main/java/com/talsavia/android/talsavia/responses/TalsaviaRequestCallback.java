/*
 * Adapts the generic request callback into per-outcome hooks. done() checks the result with
 * TalsaviaResponseHelper.isValidResponse and passes the unwrapped data to onResponse. Otherwise it
 * sends Volley auth failures to onAuthFailure and every other failure to onFailure. onCompleted
 * then runs on every path. Subclasses must implement onResponse and may override the other hooks.
 */
package com.talsavia.android.talsavia.responses;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.lorretor.android.network.RequestCallback;
import com.lorretor.android.network.RequestResponse;
import com.lorretor.android.powercookiemonster.FuzzyCookieMonster;
import com.lorretor.android.util.StringUtils;

public abstract class TalsaviaRequestCallback<T> implements RequestCallback<RequestResponse<T>> {

    @Override
    public void done(RequestResponse<T> response, Throwable t, String rawResponse) {

        // Runs before any hook, whatever the outcome.
        FuzzyCookieMonster.urlToWebview();

        // Valid if everything worked and we have data
        if (TalsaviaResponseHelper.isValidResponse(response, t, rawResponse)) {
            onResponse(response.getData());
        }

        // Something was wrong with the request or the response
       else {
           // Also reached with no throwable when the response is null, has no data or carries raw
           // text; null is not an AuthFailureError, so those cases go to onFailure.
           if (t instanceof AuthFailureError) {
                onAuthFailure(t, rawResponse);
            } else {
                onFailure(t, rawResponse);
            }
        }
        // Runs after whichever hook was chosen, so cleanup shared by success and failure belongs
        // here.
        onCompleted();
    }

    public abstract void onResponse(T response);

    public void onAuthFailure(Throwable throwable, String rawResponse) {}

    public void onFailure(Throwable throwable, String rawResponse) {
        String errorMsg = getFailureMessage(throwable, rawResponse);
        if (StringUtils.stringNotNullOrEmpty(errorMsg) && !errorMsg.equalsIgnoreCase("No Network") && throwable != null) {
        }
    }

    public void onCompleted(){}

    /**
     * Chooses the error text in this order: the Volley network response body, decoded with the
     * platform default charset; then the throwable's message, which may be null; and, when there
     * is no throwable, a fixed prefix followed by rawResponse. Example: a VolleyError whose
     * response body is "Not found" yields "Not found".
     */
    public static String getFailureMessage(Throwable throwable, String rawResponse) {
        String errorMsg;
        if (throwable != null) {
            // Prefer the body of the network response when Volley has one
            if (throwable instanceof VolleyError) {
                if (((VolleyError) throwable).networkResponse != null) {
                    errorMsg = new String(((VolleyError)throwable).networkResponse.data);
                } else {
                    errorMsg = throwable.getMessage();
                }
            }
            else {
                errorMsg = throwable.getMessage();
            }
        } else {
            errorMsg = "There was an error with the request: " + rawResponse;
        }

        return errorMsg;
    }
}
