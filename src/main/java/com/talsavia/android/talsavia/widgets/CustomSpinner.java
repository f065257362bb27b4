/*
 * Wraps Spinner to report the opening and closing of its drop-down through an optional listener. A
 * tap goes through performClick, which raises the open event and sets mOpened. The close event is
 * inferred later from the window focus coming back. mOpened makes it fire once per opening and
 * never for focus changes that did not follow a tap.
 */
package com.talsavia.android.talsavia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner that tells its listener when its drop-down opens and when it closes again.
 */
public class CustomSpinner extends Spinner {

    private OnSpinnerEventsListener mListener;
    /**
     * True from a tap that opens the drop-down until the window gets its focus back.
     */
    private boolean mOpened = false;

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        // Set before super.performClick shows the drop-down, so the flag is already true when the
        // focus moves away and back.
        mOpened = true;
        if (mListener != null) {
            mListener.onSpinnerOpened(this);
        }
        return super.performClick();
    }

    /**
     * The drop-down takes the window focus while it shows, so regaining it means it closed.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Gaining focus with no tap before it, such as the activity returning to the front, finds
        // mOpened false and raises nothing.
        if (mOpened && hasWindowFocus) {
            mOpened = false;
            if (mListener != null) {
                mListener.onSpinnerClosed(this);
            }
        }
    }

    public interface OnSpinnerEventsListener {
        void onSpinnerOpened(Spinner spinner);
        void onSpinnerClosed(Spinner spinner);
    }
}
