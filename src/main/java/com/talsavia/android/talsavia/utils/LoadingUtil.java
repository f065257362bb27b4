/*
 * Lazily created singleton that holds one spinner and an optional action bar overlay, both set
 * through registerSpinner, and switches them together between VISIBLE and GONE. setShowSpinner and
 * isSpinnerVisible check the spinner first. Calls made before registration or after onDestroy
 * therefore do nothing or report false.
 */
package com.talsavia.android.talsavia.utils;

import android.view.View;

import com.talsavia.android.talsavia.views.TalsaviaSpinnerView;

public class LoadingUtil {

    private static LoadingUtil mSharedInstance;
    private View mActionBarOverlay;
    private TalsaviaSpinnerView mSpinner;

    public static LoadingUtil getSharedInstance() {
        if (mSharedInstance == null) {
            mSharedInstance = new LoadingUtil();
        }
        return mSharedInstance;
    }

    public void registerSpinner(TalsaviaSpinnerView spinner, View actionbarOverlay) {
        mSpinner = spinner;
        mActionBarOverlay = actionbarOverlay;
    }

    public void setShowSpinner(boolean showSpinner) {
        if (mSpinner != null) {
            // The overlay is toggled only when a spinner is registered, always to the same state
            // as the spinner.
            mSpinner.setVisibility(showSpinner ? View.VISIBLE : View.GONE);
            if (mActionBarOverlay != null) {
                mActionBarOverlay.setVisibility(showSpinner ? View.VISIBLE : View.GONE);
            }
        }
    }

    public boolean isSpinnerVisible() {
        return mSpinner != null && mSpinner.getVisibility() == View.VISIBLE;
    }

    public void onDestroy() {
        // Only the spinner is cleared; the overlay reference remains but is no longer toggled,
        // because setShowSpinner stops at the null spinner.
        mSpinner = null;
    }
}
