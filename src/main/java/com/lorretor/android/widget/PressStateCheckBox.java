/*
 * A typefaced check box that pairs a PressState overlay with a text color swap, showing the press
 * color while pressed or highlighted and the normal color otherwise. Settings come from the
 * PressStateCheckBox styleable or from library color resources. Padding and draws are forwarded to
 * the PressState, which calls back onHighlight on each draw while highlighted.
 */
package com.lorretor.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.lorretor.android.pressstateviews.R;
import com.lorretor.android.widget.PressState.PressStateChangeListener;
import com.lorretor.android.widget.PressState.PressStateListener;
import com.lorretor.android.widgets.TypefacedCheckBox;

public class PressStateCheckBox extends TypefacedCheckBox implements
		PressStateChangeListener {

	/**
	 * This is the color restored on release or when a highlight ends, and public setTextColor
	 * calls keep it updated.
	 */
	private int mOriginalTextColor = Color.WHITE;
	private int mPressTextColor;
	private PressStateListener mHighlightListener;
	private PressState mPressState;

	public PressStateCheckBox(Context context) {
		super(context);
		setupUI(context, null);
	}

	public PressStateCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupUI(context, attrs);
	}

	public PressStateCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupUI(context, attrs);
	}

	protected void setupUI(Context context, AttributeSet attrs) {
		// Replaces any PressState created lazily before setupUI ran.
		mPressState = new PressState(this, this);
		int defaultButtonPressTextColor = getResources().getColor(
				R.color.press_state_button_press_text_color);
		int defaultNormalTextColor = getResources().getColor(
				R.color.press_state_button_normal_text_color);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.PressStateCheckBox);

			if (a != null) {
				// attribute indices within R.styleable.PressStateCheckBox
				mPressTextColor = a.getColor(R.styleable.PressStateCheckBox_pressTextColor, defaultButtonPressTextColor);
				mOriginalTextColor = a.getColor(R.styleable.PressStateCheckBox_normalTextColor, defaultNormalTextColor);
				// Runs after both getColor calls, since applyAttributes recycles the array.
				mPressState.applyAttributes(a, R.styleable.PressStateCheckBox_ignorePadding,
						R.styleable.PressStateCheckBox_highlighted, R.styleable.PressStateCheckBox_transparentColor);
			}
		} else {
			// setupUI only stores these colors and does not apply the normal color to the view.
			// The text keeps its current color until it is pressed, highlighted or set.
			mOriginalTextColor = defaultNormalTextColor;
			mPressTextColor = defaultButtonPressTextColor;
		}

	}

	public void setTransparentPressColorResource(int colorResource) {
		getPressState().setTransparentColor(getResources().getColor(colorResource));
		invalidate();
	}
	
	public void setTransparentPressColor(int color) {
		getPressState().setTransparentColor(color);
		invalidate();
	}

	public void setPressTextColorResource(int textColorResource) {
		mPressTextColor = getResources().getColor(textColorResource);
		invalidate();
	}
	
	public void setPressTextColor(int color) {
		mPressTextColor = color;
		invalidate();
	}

	public void setHighlighted(boolean newValue) {
		// PressState.setHighlighted already invalidates the view.
		getPressState().setHighlighted(newValue);
		// If the box is still pressed, the press color stays until setPressed(false).
		if (!newValue && !isPressed()) {
			// Ending the highlight shows the normal color again.
			super.setTextColor(mOriginalTextColor);
		}
	}

	@Override
	public void setPressed(boolean newValue) {

		super.setPressed(newValue);

		if (newValue) {
			// super.setTextColor leaves mOriginalTextColor untouched for the later restore.
			super.setTextColor(mPressTextColor);
		} else {
			super.setTextColor(mOriginalTextColor);
		}

		// Runs after the color change; it invalidates the view so the overlay appears.
		getPressState().setPressed(newValue);
	}

	@Override
	public void setTextColor(int color) {
		super.setTextColor(color);
		mOriginalTextColor = color;
	}

	@Override
	public void onPress() {
	}

	@Override
	public void onUp() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Padding is copied again on each draw, so the overlay clip matches the view's current
		// padding.
		getPressState().setPadding(getPaddingLeft(), getPaddingTop(),
				getPaddingRight(), getPaddingBottom());
		// Runs after super.onDraw, so the overlay sits over the box and its text.
		getPressState().onDraw(canvas);
	}

	public void setHighlightListener(PressStateListener highlightListener) {
		mHighlightListener = highlightListener;
	}

	/**
	 * Called on every draw while highlighted. Calling super keeps the press color from becoming
	 * the color restored on release.
	 */
	@Override
	public void onHighlight() {
		if (mHighlightListener != null) {
			mHighlightListener.onHighlight();
		}
		super.setTextColor(mPressTextColor);
	}

	public void setPadding(int left, int top, int right, int bottom) {
		getPressState().setPadding(left, top, right, bottom);
		super.setPadding(left, top, right, bottom);
	}

	public void setIgnoresPadding(boolean ignoresPadding) {
		getPressState().setIgnoresPadding(ignoresPadding);
		invalidate();
	}

	/**
	 * Disabling hides the overlay and makes each draw report onUp; highlighting is unaffected.
	 */
	public void setPressStateDisabled(boolean pressStateDisabled) {
        if (pressStateDisabled) {
            getPressState().disablePressState();
        } else {
            getPressState().enablePressState();
        }
    }

	/**
	 * Lazy creation lets the overridden setters work even if they run before setupUI assigns the
	 * field.
	 */
	private PressState getPressState() {
		if (mPressState == null) {
			mPressState = new PressState(this, this);
		}
		return mPressState;
	}
}
