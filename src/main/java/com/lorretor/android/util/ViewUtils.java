/*
 * Shows or hides views by setting VISIBLE or GONE on each non-null argument, so views that were
 * never bound can be passed without checks; GONE also frees the space they take in the layout.
 */
package com.lorretor.android.util;

import android.view.View;

public class ViewUtils {

	public static void setViewsVisible(View... views) {
		setViewsVisibility(View.VISIBLE, views);
	}

	public static void setViewsGone(View... views) {
		setViewsVisibility(View.GONE, views);
	}

	private static void setViewsVisibility(int visibility, View... views) {
		for (View view : views) {
			if (view != null) {
				view.setVisibility(visibility);
			}
		}
	}
}
