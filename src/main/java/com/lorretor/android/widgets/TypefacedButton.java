/*
 * Button subclass that adds no behaviour of its own: its three constructors pass straight to
 * Button, so the default style and any XML attributes apply unchanged.
 */
package com.lorretor.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button whose font comes from the text appearance or style, as the app's font setup assigns it.
 */
public class TypefacedButton extends Button {

	public TypefacedButton(Context context) {
		super(context);
	}

	public TypefacedButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TypefacedButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
