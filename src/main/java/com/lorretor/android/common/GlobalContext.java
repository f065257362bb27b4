/*
 * Static holder for one application-wide Context, null until initialize runs.
 */
package com.lorretor.android.common;

import android.content.Context;

/**
 * Holds the application context for helpers that have no context of their own.
 */
public class GlobalContext {

	private static Context sContext;

	public static void initialize(Context context) {
		// Keeps the application context, so no caller's own context is held in this static field.
		sContext = context.getApplicationContext();
	}

	public static Context getContext() {
		return sContext;
	}
}
