/*
 * Logs a caught throwable at error level with its stack trace.
 */
package com.lorretor.android.util;

import android.util.Log;

public class FZLog {

	/**
	 * Logs the throwable with its stack trace as an error.
	 */
	public static void throwable(String tag, Throwable e) {
		// String.valueOf turns a null message into the text "null", so a message is always passed.
		Log.e(tag, String.valueOf(e.getMessage()), e);
	}
}
