/*
 * TextView subclass that adds no behaviour of its own: its three constructors pass straight to
 * TextView, so the default style and any XML attributes apply unchanged.
 */
package com.lorretor.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose font comes from the text appearance or style, as the app's font setup assigns it.
 */
public class TypefacedTextView extends TextView {

	public TypefacedTextView(Context context) {
		super(context);
	}

	public TypefacedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TypefacedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
