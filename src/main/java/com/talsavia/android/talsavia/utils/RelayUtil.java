/*
 * Resolves a property's detail relay into the menu links for its detail screens and opens them.
 * hotelDetailJump starts a NetworkRequestTask on the relay URL. On success it reads the "detail"
 * URL, follows a single redirect with getLocationHeader, then fetches that target synchronously
 * with getMenuLinks and reads details.menuLinks. The UI step is posted to the main looper and
 * either opens HotelDetailsFragment with whichever destination, introduction and dining links
 * exist, or opens only the introduction link through WebActivityController. Any error on this
 * path, including missing links, hides the spinner and shows the network error dialog.
 */
package com.talsavia.android.talsavia.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.controllers.WebActivityController;
import com.talsavia.android.talsavia.fragments.HotelDetailsFragment;
import com.talsavia.android.talsavia.model.PropertyObject;
import com.talsavia.android.talsavia.network.requests.NetworkRequestTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

public class RelayUtil {

    /**
     * Resolves one hop only. Example: a 302 reply with Location b returns b, while a reply with no
     * Location header returns url unchanged.
     */
    public static String getLocationHeader(String url){
        String newUrl = url;
        HttpURLConnection conn = null;
        try {
            URL tempUrl = new URL(url);
            URLConnection urlConnection = tempUrl.openConnection();
            conn = (HttpURLConnection) urlConnection;
            // A followed redirect would leave no Location header to read.
            conn.setInstanceFollowRedirects(false);
            conn.connect();
            String header_location = conn.getHeaderField("Location");
            if (TextUtils.isEmpty(header_location)){
                header_location = url;
            }
            newUrl = header_location;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Runs on both the success and the failure path, so the connection is released either
            // way.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return newUrl;
    }

    public static JSONObject getMenuLinks(String url) {
        // A blocking request on the calling thread.
        String jsonString = NetworkRequestTask.synchronousRequest(url);
        JSONObject menuLinks = null;
        try {
            JSONObject stayDetails = new JSONObject(jsonString);
            JSONObject details = stayDetails.optJSONObject("details");
            menuLinks = details.optJSONObject("menuLinks");
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return menuLinks;
    }

    public static void hotelDetailJump(final TalsaviaActivity activity, final PropertyObject property, final boolean showDetails){
        NetworkRequestTask relayTask = new NetworkRequestTask(
                property.getPropertyDetailRelay(), new NetworkRequestTask.ResponseListener() {
                    @Override
                    public void onSuccess(String jsonString) {
                        try {
                            JSONObject response = new JSONObject(jsonString);
                            String redirect = response.getString("detail");

                            String detailRedirectUrl = RelayUtil.getLocationHeader(redirect);

                            // Declared final because the posted runnable reads it after onSuccess
                            // continues.
                            final JSONObject links = RelayUtil.getMenuLinks(detailRedirectUrl);
                            // Missing links, or no introduction where only it is opened, take the
                            // same error path as a parse failure.
                            if (links == null || (!showDetails && links.optJSONObject("introduction") == null)) {
                                throw new IllegalStateException("No menu links");
                            }

                            // Fragment and activity changes are posted to the main looper, so they
                            // run on the main thread whichever thread calls onSuccess.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (showDetails){
                                        Bundle bndl = new Bundle();
                                        // Each link is optional and added only when present.
                                        if (links.optJSONObject("destination") != null) {
                                            bndl.putString(HotelDetailsFragment.ARG_DESTINATION_GUIDE_URL, links.optJSONObject("destination").optString("link"));
                                        }
                                        if (links.optJSONObject("introduction") != null) {
                                            bndl.putString(HotelDetailsFragment.ARG_INTRODUCTION_URL, links.optJSONObject("introduction").optString("link"));
                                        }
                                        if (links.optJSONObject("dining") != null) {
                                            bndl.putString(HotelDetailsFragment.ARG_DINING_URL, links.optJSONObject("dining").optString("link"));
                                        }
                                        // The property is always passed, while each link key
                                        // appears in the bundle only when its link exists.
                                        bndl.putSerializable("Property", property);
                                        activity.replaceFragment(HotelDetailsFragment.class, bndl, true, "HotelDetailsFragment");
                                    }else {
                                        // Cannot be null here, because the check above throws when
                                        // showDetails is false and there is no introduction.
                                        String introductionUrl = links.optJSONObject("introduction").optString("link");
                                        WebActivityController.openUrl(activity, introductionUrl, true);
                                    }
                                }
                            });
                        } catch (Throwable t) {
                            t.printStackTrace();
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // Anything thrown while hiding the spinner or showing the
                                    // dialog is caught here and goes no further than this
                                    // runnable.
                                    try {
                                        LoadingUtil.getSharedInstance().setShowSpinner(false);
                                        TalsaviaDialogUtil.showNetworkError(activity);
                                    } catch (Throwable e) {

                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Gives the same result a failure inside onSuccess gives: the spinner is
                        // hidden and the network error dialog is shown.
                        LoadingUtil.getSharedInstance().setShowSpinner(false);
                        TalsaviaDialogUtil.showNetworkError(activity);
                    }
                });
        // Nothing in the listener above runs until the task is started here.
        NetworkRequestTask.executeRequestTask(relayTask);
    }

}
