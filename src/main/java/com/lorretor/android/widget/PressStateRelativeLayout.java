/*
 * A RelativeLayout that passes press, padding and drawing to a PressState helper, which it draws
 * after its children. All three constructors end in setupUI, which creates the helper and feeds it
 * any XML attributes. The layout is also the helper's listener and forwards onHighlight to an
 * optional highlight listener.
 */
package com.lorretor.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lorretor.android.pressstateviews.R;
import com.lorretor.android.widget.PressState.PressStateListener;

public class PressStateRelativeLayout extends RelativeLayout implements PressStateListener{

	private PressState mPressState;
	
	/**
	 * Optional; onHighlight forwards to it only when it is non-null.
	 */
	private PressStateListener mHighlightListener;

	public PressStateRelativeLayout(Context context) {
		super(context);
		setupUI(context, null);
	}

	public PressStateRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupUI(context, attrs);
	}

	public PressStateRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setupUI(context, attrs);
	}

	protected void setupUI(Context context, AttributeSet attrs) {
		// Passes itself twice, as the host view and as the listener that receives onHighlight.
		mPressState = new PressState(this, this);

		if (attrs != null) {
			// Reads the attributes declared under the PressStateFrameLayout styleable, so the same
			// XML attribute names apply here as on that layout.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PressStateFrameLayout);
			if (a != null) {
				mPressState.applyAttributes(a, R.styleable.PressStateFrameLayout_ignorePadding,
						R.styleable.PressStateFrameLayout_highlighted, R.styleable.PressStateFrameLayout_transparentColor);
			}
			
		}

	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The current padding is copied into the helper on every draw, right after the children
		// are drawn, so the helper paints over them.
		getPressState().setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
		getPressState().onDraw(canvas);
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		getPressState().setPressed(pressed);
	}
	
	public void setHighlightListener(PressStateListener highlightListener) {
		mHighlightListener = highlightListener;
	}

	@Override
	public void onHighlight() {
		if (mHighlightListener != null) {
			mHighlightListener.onHighlight();
		}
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
	
	/**
	 * Lazily creates the helper so that any override reached before setupUI has assigned
	 * mPressState still finds one.
	 */
	private PressState getPressState() {
		if (mPressState == null) {
			mPressState = new PressState(this, this);
		}
		return mPressState;
	}
}
