/*
 * An ImageView that draws a PressState overlay over its image while pressed, reading its
 * attributes through the PressStateFrameLayout styleable. Pressed changes and padding are
 * forwarded to the PressState, and the overlay is drawn after the image in onDraw. Highlight
 * callbacks go on to an optional listener.
 */
package com.lorretor.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorretor.android.pressstateviews.R;
import com.lorretor.android.widget.PressState.PressStateListener;

/**
 * ImageView that overlays transparent color when pressed
 * 
 */
public class PressStateImageView extends ImageView implements
        PressStateListener {

    private PressStateListener mHighlightListener;
    private PressState mPressState;

    public PressStateImageView(Context context) {
        super(context);
        setupUI(context, null);
    }

    public PressStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupUI(context, attrs);
    }

    public PressStateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupUI(context, attrs);
    }

    /**
     * The ignore padding, highlighted and transparent color indices are passed to
     * applyAttributes, which recycles the array.
     */
    protected void setupUI(Context context, AttributeSet attrs) {
        // Replaces any PressState created lazily before setupUI ran; without attributes, the
        // defaults stay in place.
        mPressState = new PressState(this, this);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.PressStateFrameLayout);

            if (a != null) {
                // attribute indices within R.styleable.PressStateFrameLayout
                mPressState.applyAttributes(a, R.styleable.PressStateFrameLayout_ignorePadding,
                        R.styleable.PressStateFrameLayout_highlighted, R.styleable.PressStateFrameLayout_transparentColor);
            }
        }

    }

    public void setTransparentPressColorResource(int colorResource) {
        // Stores the color without invalidating, so it shows on the next redraw.
        getPressState().setTransparentColor(getResources().getColor(colorResource));
    }

    public void setTransparentPressColor(int color) {
        getPressState().setTransparentColor(color);
    }

    public void setHighlighted(boolean newValue) {
        // PressState invalidates the view, so the highlight callback runs on the next draw.
        getPressState().setHighlighted(newValue);
    }

    @Override
    public void setPressed(boolean newValue) {

        // Calls super first, then copies the flag into PressState, which invalidates the view.
        super.setPressed(newValue);

        getPressState().setPressed(newValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Padding is copied again on each draw, so the overlay clip follows the current padding.
        getPressState().setPadding(getPaddingLeft(), getPaddingTop(),
                getPaddingRight(), getPaddingBottom());
        // Runs after super.onDraw, so the overlay lies over the image.
        getPressState().onDraw(canvas);
    }

    public void setHighlightListener(PressStateListener highlightListener) {
        mHighlightListener = highlightListener;
    }

    @Override
    public void onHighlight() {
        // Runs on every draw while highlighted, so the listener can be called many times.
        if (mHighlightListener != null) {
            mHighlightListener.onHighlight();
        }
    }

    public void setPadding(int left, int top, int right, int bottom) {
        getPressState().setPadding(left, top, right, bottom);
        // Also applies the padding to the view itself; the PressState copy is refreshed on each
        // draw.
        super.setPadding(left, top, right, bottom);
    }

    public void setIgnoresPadding(boolean ignoresPadding) {
        getPressState().setIgnoresPadding(ignoresPadding);
        invalidate();
    }

    public void setPressStateDisabled(boolean pressStateDisabled) {
        // Disabling hides the overlay; highlight callbacks keep running.
        if (pressStateDisabled) {
            getPressState().disablePressState();
        } else {
            getPressState().enablePressState();
        }
    }

	private PressState getPressState() {
		// Lazy creation lets the overridden setters work even before setupUI assigns the field.
		if (mPressState == null) {
			mPressState = new PressState(this, this);
		}
		return mPressState;
	}

}
