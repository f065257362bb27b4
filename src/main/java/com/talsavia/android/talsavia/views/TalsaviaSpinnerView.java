/*
 * Container styled as a spinner that inflates its generated layout and registers itself as its own
 * click listener. It also takes all touch input away from its children.
 */
package com.talsavia.android.talsavia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.talsavia.android.talsavia.generated.ViewTalsaviaSpinner;

public class TalsaviaSpinnerView extends LinearLayout implements View.OnClickListener {

	private ViewTalsaviaSpinner viewGen;

	public TalsaviaSpinnerView(Context context) {
		super(context);
		setUpUI(context);
	}

	public TalsaviaSpinnerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setUpUI(context);
	}

	public TalsaviaSpinnerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setUpUI(context);
	}

	private void setUpUI(Context context) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		viewGen = new ViewTalsaviaSpinner(inflater, this);
		addView(viewGen.view);
		// This view is its own listener, so a tap anywhere on it is a click on this view.
		this.setOnClickListener(this);

	}

	/**
	 * Returning true for every event sends all touches to this view's own onTouchEvent instead of
	 * its children. As a result the whole area acts as one click target for the listener set in
	 * setUpUI.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	@Override
	public void onClick(View v) {
	}

}
