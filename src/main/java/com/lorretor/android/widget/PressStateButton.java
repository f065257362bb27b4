/*
 * A typefaced button that pairs a PressState overlay with a text color swap: the press color shows
 * while pressed or highlighted, and the normal color otherwise. Colors and overlay settings come
 * from the PressStateButton styleable or from library color resources. The button forwards padding
 * and draw calls to the PressState, which calls back onHighlight on each draw while highlighted.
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
import com.lorretor.android.widgets.TypefacedButton;

public class PressStateButton extends TypefacedButton implements
		PressStateChangeListener {

	/**
	 * This is the color restored on release or when a highlight ends, and public setTextColor
	 * calls keep it up to date.
	 */
	private int mOriginalTextColor = Color.WHITE;
	private int mPressTextColor;
	private PressStateListener mHighlightListener;
	private PressState mPressState;

	public PressStateButton(Context context) {
		super(context);
		setupUI(context, null);
	}

	public PressStateButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupUI(context, attrs);
	}

	public PressStateButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupUI(context, attrs);
	}

	protected void setupUI(Context context, AttributeSet attrs) {
		// Always builds a fresh PressState, replacing any one created lazily before this ran.
		mPressState = new PressState(this, this);
		int defaultButtonPressTextColor = getResources().getColor(
				R.color.press_state_button_press_text_color);
		int defaultNormalTextColor = getResources().getColor(
				R.color.press_state_button_normal_text_color);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.PressStateButton);

			if (a != null) {
				// attribute indices within R.styleable.PressStateButton
				mPressTextColor = a.getColor(R.styleable.PressStateButton_pressTextColor, defaultButtonPressTextColor);
				mOriginalTextColor = a.getColor(R.styleable.PressStateButton_normalTextColor, defaultNormalTextColor);
				// This must come after the two getColor calls, because applyAttributes recycles
				// the array.
				mPressState.applyAttributes(a, R.styleable.PressStateButton_ignorePadding,
						R.styleable.PressStateButton_highlighted, R.styleable.PressStateButton_transparentColor);
			}
		} else {
			mOriginalTextColor = defaultNormalTextColor;
			mPressTextColor = defaultButtonPressTextColor;
		}

		// Goes through the overridden setTextColor, which also stores this value as the normal
		// color.
		setTextColor(mOriginalTextColor);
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
		getPressState().setHighlighted(newValue);
		// While still pressed, the press color stays; setPressed(false) restores the normal color
		// later.
		if (!newValue && !isPressed()) {
			// Ending the highlight shows the normal color again.
			super.setTextColor(mOriginalTextColor);
		}
		invalidate();
	}

	@Override
	public void setPressed(boolean newValue) {

		super.setPressed(newValue);

		if (newValue) {
			// super.setTextColor leaves mOriginalTextColor untouched, so a release can restore it.
			super.setTextColor(mPressTextColor);
		} else {
			super.setTextColor(mOriginalTextColor);
		}

		getPressState().setPressed(newValue);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Padding is copied again on each draw, so the overlay clip follows padding set by any
		// route.
		getPressState().setPadding(getPaddingLeft(), getPaddingTop(),
				getPaddingRight(), getPaddingBottom());
		// Runs after super.onDraw, so the overlay covers the text and background.
		getPressState().onDraw(canvas);
	}

	@Override
	public void setTextColor(int color) {
		super.setTextColor(color);
		mOriginalTextColor = color;
	}

	/**
	 * Both press callbacks are empty; the text color change happens in setPressed and onHighlight
	 * instead.
	 */
	@Override
	public void onPress() {
	}

	@Override
	public void onUp() {
	}

	public void setHighlightListener(PressStateListener highlightListener) {
		mHighlightListener = highlightListener;
	}

	/**
	 * Called on every draw while highlighted. It uses super.setTextColor, so the color restored on
	 * release stays the normal one.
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
     * Disabling hides the overlay and makes each draw report onUp, but highlighting still runs.
     */
    public void setPressStateDisabled(boolean pressStateDisabled) {
        if (pressStateDisabled) {
            getPressState().disablePressState();
        } else {
            getPressState().enablePressState();
        }
    }

	/**
	 * Lazy creation lets the overridden setters work even if they run before setupUI has assigned
	 * the field.
	 */
	private PressState getPressState() {
		if (mPressState == null) {
			mPressState = new PressState(this, this);
		}
		return mPressState;
	}

}
