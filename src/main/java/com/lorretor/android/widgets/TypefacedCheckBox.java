/*
 * CheckBox subclass that adds no behaviour of its own: its three constructors pass straight to
 * CheckBox, so the default style and any XML attributes apply unchanged.
 */
package com.lorretor.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * CheckBox whose font comes from the text appearance or style, as the app's font setup assigns it.
 */
public class TypefacedCheckBox extends CheckBox {

	public TypefacedCheckBox(Context context) {
		super(context);
	}

	public TypefacedCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TypefacedCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
