/*
 * Vertical, centered button that shows a text and an icon, both given as resource ids.
 */
package com.talsavia.android.talsavia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talsavia.android.talsavia.generated.BtnIcon;
import com.lorretor.android.device.DeviceInfo;

public class IconButton extends LinearLayout {

	private BtnIcon viewGen;

	public IconButton(Context context) {
		super(context);
		setUpUI(context);
	}

	public IconButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setUpUI(context);
	}

	public IconButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setUpUI(context);
	}

	private void setUpUI(Context context) {

		setOrientation(LinearLayout.VERTICAL);
		// Minimum height is DeviceInfo.dip(48, context); gravity centers the inflated child on
		// both axes.
		setMinimumHeight(DeviceInfo.dip(48, getContext()));
		setGravity(Gravity.CENTER);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		viewGen = new BtnIcon(inflater, this);
		addView(viewGen.view);

	}

	/**
	 * The int is a string resource id passed to TextView.setText(int), not a number to display; an
	 * id with no string resource throws Resources.NotFoundException.
	 */
	public void setText(int text) {
		viewGen.btn_text.setText(text);
	}

	/**
	 * Takes a drawable resource id.
	 */
	public void setIcon(int resource) {
		viewGen.btn_icon.setImageResource(resource);
	}
}
