/*
 * A TextView, built on TypefacedTextView, that switches between a normal and a press text colour
 * as its pressed and highlighted states change, and draws a PressState helper over the text.
 * setupUI reads both colours from XML or from resource defaults. The public setTextColor override
 * keeps mOriginalTextColor in step with callers. Internal colour switches call super instead, so
 * the stored normal colour survives a press. The view is the helper's listener and gets
 * onHighlight, onPress and onUp from it.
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
import com.lorretor.android.widgets.TypefacedTextView;

public class PressStateTextView extends TypefacedTextView implements PressStateChangeListener {

	private PressState mPressState;

	/**
	 * The normal text colour; it is Color.WHITE only until setupUI replaces it with an attribute
	 * value or the resource default.
	 */
	private int mOriginalTextColor = Color.WHITE;
	/**
	 * Shown through super.setTextColor while the view is pressed or highlighted.
	 */
	private int mPressTextColor;


	private PressStateListener mHighlightListener;

	public PressStateTextView(Context context) {
		super(context);
		setupUI(context, null);
	}

	public PressStateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupUI(context, attrs);
	}

	public PressStateTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupUI(context, attrs);
	}

	protected void setupUI(Context context, AttributeSet attrs) {
		mPressState = new PressState(this, this);

		// Both defaults are read first so they back the XML attributes and also the path without
		// attributes.
		int defaultPressedTextColor = getResources().getColor(R.color.press_state_button_press_text_color);
		int defaultTextColor = getResources().getColor(R.color.press_state_button_normal_text_color);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PressStateTextView);
			if (a != null) {
				mPressTextColor = a.getColor(R.styleable.PressStateTextView_pressTextColor, defaultPressedTextColor);
				mOriginalTextColor = a.getColor(R.styleable.PressStateTextView_normalTextColor, defaultTextColor);
				mPressState.applyAttributes(a, R.styleable.PressStateTextView_ignorePadding,
						R.styleable.PressStateTextView_highlighted, R.styleable.PressStateTextView_transparentColor);
			}

		} else {
			mOriginalTextColor = defaultTextColor;
			mPressTextColor = defaultPressedTextColor;
		}
		// Goes through the override, so the shown colour and mOriginalTextColor match after setup.
		setTextColor(mOriginalTextColor);
	}

	public void setTransparentPressColorResource(int colorResId) {
		getPressState().setTransparentColor(getResources().getColor(colorResId));
		invalidate();
	}

	public void setTransparentPressColor(int color) {
		getPressState().setTransparentColor(color);
		invalidate();
	}

	public void setPressTextColorResource(int textColorResource) {
		// Only the stored colour changes; the visible text keeps its current colour until the next
		// setPressed(true) or onHighlight applies it.
		mPressTextColor = getResources().getColor(textColorResource);
		invalidate();
	}

	public void setPressTextColor(int color) {
		mPressTextColor = color;
		invalidate();
	}

	public void setHighlighted(boolean highlighted) {
		getPressState().setHighlighted(highlighted);
		// While the view is still pressed the press colour stays, and setPressed(false) restores
		// the normal one later.
		if (!highlighted && !isPressed()) {
			// Ending the highlight shows the normal colour again.
			super.setTextColor(mOriginalTextColor);
		}
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		if (pressed) {
			// Both branches use super, so neither colour is saved as mOriginalTextColor.
			super.setTextColor(mPressTextColor);
		} else {
			super.setTextColor(mOriginalTextColor);
		}
		// The helper is told only after the text colour has changed.
		getPressState().setPressed(pressed);
	}

	@Override
	public void setTextColor(int color) {
		// Any caller's colour becomes the new normal colour: setTextColor(RED) while pressed shows
		// red at once and red again after release.
		super.setTextColor(color);

		mOriginalTextColor = color;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Padding is copied to the helper on each draw, after the text is drawn, so the helper
		// draws over it.
		getPressState().setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
		getPressState().onDraw(canvas);
	}

	public void setHighlightListener(PressStateListener highlightListener) {
		mHighlightListener = highlightListener;
	}

	@Override
	public void onHighlight() {
		if (mHighlightListener != null) {
			mHighlightListener.onHighlight();
		}
		// Calls super, so the press colour is not stored as mOriginalTextColor.
		super.setTextColor(mPressTextColor);
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		getPressState().setPadding(left, top, right, bottom);
		super.setPadding(left, top, right, bottom);
	}

	public void setIgnoresPadding(boolean ignoresPadding) {
		getPressState().setIgnoresPadding(ignoresPadding);
		invalidate();
	}

	public void setPressStateDisabled(boolean disabled) {
		if (disabled) {
			getPressState().disablePressState();
		} else {
			getPressState().enablePressState();
		}
	}

	private PressState getPressState() {
		if (mPressState == null) {
			mPressState = new PressState(this, this);
		}
		return mPressState;
	}

	/**
	 * Press and release colours are handled in setPressed, so these callbacks do nothing.
	 */
	@Override
	public void onPress() {
	}

	@Override
	public void onUp() {
	}


}
