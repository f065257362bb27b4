/*
 * Tracks pressed, highlighted and disabled flags for a host view and paints a translucent overlay
 * over it while pressed. Hosts forward setPressed and padding here and call onDraw after drawing
 * their own content, so the overlay lands on top. Each flag setter invalidates the host, and
 * onDraw reports press, release and highlight back through the listener.
 */
package com.lorretor.android.widget;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

public class PressState {

	private boolean isPressed = false;

	private boolean isHighlighted = false;

    private boolean isDisabled = false;

    /**
     * Black at alpha 0x33, which is 51 of 255 or about 20 percent opacity. It is both the starting
     * overlay color and the fallback when the attribute is absent.
     */
    public static int TRANSPARENT_COLOR = Color.argb(0x33 /*51*/, 0, 0, 0);

	private int mTransparentColor = TRANSPARENT_COLOR;

	private int mLeftPad = 0;

	private int mTopPad = 0;

	private int mRightPad = 0;

	private int mBottomPad = 0;

	private boolean mIgnorePadding = false;

	private View mView; // the view to invalidate when the state changes

	private PressStateListener mPressListener;

	/**
	 * Returns false so the host still receives the event. It sets only this object's flag, not the
	 * host view's own pressed state.
	 */
	private OnTouchListener mOnTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				isPressed = true;
				mView.invalidate();

			} else if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				isPressed = false;
				mView.invalidate();
			}

			return false;
		}
	};

	public PressState(PressStateListener pressListener, View viewToInvalidate) {
		mPressListener = pressListener;
		mView = viewToInvalidate;
	}

	public void applyAttributes(TypedArray typedArray,
			int ignorePaddingResourceID, int highlightedResourceID,
			int transparentColorResourceID) {
		setIgnoresPadding(typedArray.getBoolean(ignorePaddingResourceID, false));
		setHighlighted(typedArray.getBoolean(highlightedResourceID, false));
		setTransparentColor(typedArray.getColor(transparentColorResourceID,
				TRANSPARENT_COLOR));
		// The array is recycled here, so callers must read their own attributes from it before
		// this call.
		typedArray.recycle();

	}

	public void setPressed(boolean newValue) {
		isPressed = newValue;
		mView.invalidate();
	}

	public void setHighlighted(boolean newValue) {
		isHighlighted = newValue;
		mView.invalidate();
	}

    public void disablePressState() {
        isDisabled = true;
        mView.invalidate();
    }

    public void enablePressState() {
        isDisabled = false;
        mView.invalidate();
    }

	public void setTransparentColor(int transparentColor) {
		mTransparentColor = transparentColor;
	}

	public void onDraw(Canvas canvas) {

		if (isPressed && !isDisabled) {
			canvas.save();
			// The fill is clipped to the padded inner area. For example, a 100x40 canvas with
			// padding 10 on every side gets the rectangle 10,10 to 90,30.
			if (!mIgnorePadding) {
				canvas.clipRect(mLeftPad, mTopPad, canvas.getWidth()
						- mRightPad, canvas.getHeight() - mBottomPad);
			}
			canvas.drawColor(mTransparentColor);
			canvas.restore();

			// onPress or onUp fires on every draw, not only when the state changes, and onUp also
			// fires while the press state is disabled.
			if (mPressListener instanceof PressStateChangeListener) {
				((PressStateChangeListener) mPressListener).onPress();
			}
		} else if (mPressListener instanceof PressStateChangeListener) {
			((PressStateChangeListener) mPressListener).onUp();
		}

		// The highlight callback runs even when the press state is disabled.
		if (isHighlighted) {
			mPressListener.onHighlight();
		}

	}

	public OnTouchListener getOnTouchListener() {
		return mOnTouchListener;
	}

	public void setPadding(int left, int top, int right, int bottom) {
		mLeftPad = left;
		mTopPad = top;
		mRightPad = right;
		mBottomPad = bottom;
	}

	public void setIgnoresPadding(boolean ignoresPadding) {
		mIgnorePadding = ignoresPadding;
	}

	public interface PressStateListener {
		public void onHighlight();
	}

	public interface PressStateChangeListener extends PressStateListener {
		public void onPress();

		public void onUp();
	}

}
