package com.talsavia.android.talsavia.responses;

import android.app.Activity;

import com.lorretor.android.network.RequestResponse;
import com.lorretor.android.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class TalsaviaResponseHelper {

	/**
	 * checks the response to verify that the operation succeeded and that there is data.
	 * 
	 * @param response The response object to check
	 * @param t The error thrown by the request, if any
	 * @param rawResponse The error text of the request, if any
	 * @return true if the operation succeeded, false otherwise
	 */
	public static boolean isValidResponse(RequestResponse response, Throwable t, String rawResponse) {
		// All four must hold. Any non-empty rawResponse counts as a failure even when data is
		// present.
		return response != null && response.getData() != null && t == null && StringUtils.stringNullOrEmpty(rawResponse);
	}

    /**
     * The key only has to be present, so a "data" key holding JSON null still counts.
     */
    public static boolean hasData(JSONObject jsonObject) {
        return jsonObject.has("data");
    }

    /**
     * Returns the text under error_display.en, or "" when either key is missing or error_display
     * is not an object.
     */
    public static String getErrorMessage(JSONObject response) {
        String errorMsg = "";
        try {
            if (response.has("error_display")) {
                if (response.getJSONObject("error_display").has("en")) {
                    errorMsg = response.getJSONObject("error_display").getString("en");
                }
            }
        } catch (JSONException e) {
            // Nothing to do
        }
        return errorMsg;
    }

    /**
     * Text that does not parse as JSON is dropped without any message.
     */
    public static void handleError(Activity activity, String rawResponse) {
        try {
            JSONObject response = new JSONObject(rawResponse);
            handleError(activity, response);
        } catch (JSONException e) {

        }
    }
    public static void handleError(Activity activity, JSONObject response) {
        String errorMsg = getErrorMessage(response);
        // An empty message shows nothing.
        if (StringUtils.stringNotNullOrEmpty(errorMsg)) {
            showError(activity, errorMsg);
        }
    }

    public static void showError(Activity activity, String errorMessage) {
    }
}
