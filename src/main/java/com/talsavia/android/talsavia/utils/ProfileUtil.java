/*
 * Fetches the user's profile and gives the listener a display name made of the first, middle and
 * last name fields joined by single spaces. A parse error or a request failure reports null
 * instead. No request is sent when the listener is null, and auth failures produce no call because
 * onAuthFailure is not overridden.
 */
package com.talsavia.android.talsavia.utils;

import com.talsavia.android.talsavia.network.TalsaviaRequestExecutor;
import com.talsavia.android.talsavia.network.requests.ProfileRequest;
import com.talsavia.android.talsavia.responses.TalsaviaRequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileUtil {

    public interface MyProfileListener {
        void onUpdate(String name);
    }

    public static void getUserName(final MyProfileListener listener) {
        if (listener != null) {
            TalsaviaRequestExecutor.execute(new ProfileRequest(), new TalsaviaRequestCallback<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        JSONObject profile = response.getJSONObject("profile");
                        JSONObject name = profile.getJSONObject("name");

                        String first = name.getString("first");
                        // getString throws when a key is missing, so a profile with no "middle"
                        // field reports null rather than a two-part name.
                        String middle = name.getString("middle");
                        String last = name.getString("last");

                        // Empty parts are not skipped. Example: first "Ana", middle "" and last
                        // "Ruiz" give "Ana  Ruiz", with two spaces.
                        String displayName = first + " " + middle + " " + last;

                        listener.onUpdate(displayName);
                    } catch (JSONException e) {
                        listener.onUpdate(null);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String rawResponse) {
                    super.onFailure(throwable, rawResponse);
                    listener.onUpdate(null);
                }
            });
        }
    }

}
