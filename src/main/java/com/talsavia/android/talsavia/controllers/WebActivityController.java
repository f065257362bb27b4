/*
 * Opens a URL inside the app by building a TalsaviaWebview fragment and handing it to the
 * activity's drawer layout module. The fragment's arguments carry the URL, an optional POST body
 * and a landing flag. The shorter overloads fill post with null and isFromLanding with false, and
 * all of them call the synchronized five-argument method.
 */
package com.talsavia.android.talsavia.controllers;

import android.os.Bundle;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.fragments.TalsaviaWebview;
import com.lorretor.android.util.StringUtils;

public class WebActivityController {
    /**
     * Every call builds a new TalsaviaWebview and places it in R.id.ContentView under the tag
     * "InAppWebFragment".
     */
    public static synchronized void openUrl(TalsaviaActivity activity, String url, String post, Boolean resetHistory,boolean isFromLanding)
    {

        TalsaviaWebview webview = (TalsaviaWebview)
                activity.getSupportFragmentManager()
                        .findFragmentByTag("InAppWebFragment");

            TalsaviaWebview webFrag = new TalsaviaWebview();

            Bundle bundle = new Bundle();
            // The POST key is only added for non-empty bodies, so for a null or empty post the
            // fragment finds no POST argument at all.
            if (StringUtils.stringNotNullOrEmpty(post))
            {
                bundle.putString("POST", post);
            }

            bundle.putString("URL", url);

            // The flag is always written, whatever the caller passes.
            bundle.putBoolean("isFromLanding",isFromLanding);


            webFrag.setArguments(bundle);

            activity.getDrawerLayoutModule()
                    .replaceFragment(webFrag,true,R.id.ContentView, "InAppWebFragment");
    }

    public static void openUrl(TalsaviaActivity activity, String url, Boolean resetHistory,boolean isFromLanding)
    {
        // Same as a GET request, with no POST body.
        openUrl(activity, url, null, resetHistory,isFromLanding);
    }

    public static void openUrl(TalsaviaActivity activity, String url, Boolean resetHistory)
    {
        // Defaults to no POST body and not coming from landing.
        openUrl(activity, url, null, resetHistory,false);
    }

    public static void openUrl(TalsaviaActivity activity, String url, String post, Boolean resetHistory)
    {
        // Sends the body as POST, with the landing flag set to false.
        openUrl(activity, url, post, resetHistory,false);
    }
}
