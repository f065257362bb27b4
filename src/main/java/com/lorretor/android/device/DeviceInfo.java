/*
 * Static helpers for display units and the platform API level.
 */
package com.lorretor.android.device;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;

public class DeviceInfo {

	/**
	 * Converts density independent pixels to pixels for the context's display.
	 */
	public static int dip(int dp, Context context) {
		// applyDimension returns a float and the cast truncates it: 1dp at density 1.5 gives 1.5,
		// stored as 1.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	public static boolean isAboveOrEqualToApiLevel(int level) {
		// For example, passing 21 is true on API 21 and on every later level.
		return Build.VERSION.SDK_INT >= level;
	}
}
