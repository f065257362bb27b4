/*
 * Runs an offer search and either opens the result list or tells the listener why it failed.
 * offerFinder sends an OfferFinderRequest through TalsaviaRequestExecutor, and the callback parses
 * the "offers" array into OfferObject items. When at least one offer comes back, launchResults
 * opens OfferSearchListFragment with the offers, the category and the property name. An empty list
 * reports NO_RESULTS, while a missing or malformed array or a request failure reports
 * NETWORK_ERROR. No request is sent when the listener is null.
 */
package com.talsavia.android.talsavia.utils;

import android.os.Bundle;

import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.fragments.OfferSearchListFragment;
import com.talsavia.android.talsavia.model.OfferObject;
import com.talsavia.android.talsavia.model.OfferSearchObject;
import com.talsavia.android.talsavia.network.TalsaviaRequestExecutor;
import com.talsavia.android.talsavia.network.requests.OfferFinderRequest;
import com.talsavia.android.talsavia.responses.TalsaviaRequestCallback;
import com.lorretor.android.parser.json.JSON;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferSearchUtil {

    public enum FailType {
        NO_RESULTS, NETWORK_ERROR
    }

    public interface OfferSearchListener {
        void searchFailed(FailType type);
    }

    public static void offerFinder(final OfferSearchObject search, final TalsaviaActivity activity, final OfferSearchListener listener) {
        if (listener != null) {
            TalsaviaRequestExecutor.execute(new OfferFinderRequest(search), new TalsaviaRequestCallback<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        JSONArray offersArray = response.getJSONArray("offers");
                        ArrayList<OfferObject> offers = JSON.toArrayList(offersArray, OfferObject.class);
                        // When toArrayList returns null, neither branch runs and the listener
                        // receives no call.
                        if (offers != null && offers.size() != 0) {
                            launchResults(search, offers, activity);
                        } else if (offers != null) {
                            listener.searchFailed(FailType.NO_RESULTS);
                        }

                    } catch (JSONException e) {
                        // A JSON error is reported as NETWORK_ERROR as well, so callers cannot
                        // tell it apart from a failed request.
                        listener.searchFailed(FailType.NETWORK_ERROR);
                    }
                }

                // Auth failures go to onAuthFailure, which is not overridden here, so the listener
                // hears nothing for them.
                @Override
                public void onFailure(Throwable throwable, String rawResponse) {
                    super.onFailure(throwable, rawResponse);
                    listener.searchFailed(FailType.NETWORK_ERROR);
                }
            });
        }
    }

    private static void launchResults(OfferSearchObject search, ArrayList<OfferObject> offers, TalsaviaActivity activity) {
        Bundle bndl = new Bundle();
        bndl.putSerializable("Offers", offers);
        bndl.putString("CategoryText", search.getCategory());
        bndl.putString("Hotel", search.getPropertyName());
        // The fragment tag is the class's simple name.
        activity.replaceFragment(OfferSearchListFragment.class, bndl, true, OfferSearchListFragment.class.getSimpleName());
    }
}
