/*
 * The chained setters store title and message, and showProgress passes them to
 * ProgressDialog.show, which creates and shows the dialog in one step.
 */
package com.lorretor.android.dialogs;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Settings for an indeterminate progress dialog.
 */
public class ProgressDialogOptions {

	private String mTitle;
	private String mMessage;

	public ProgressDialogOptions title(String title) {
		mTitle = title;
		return this;
	}

	public ProgressDialogOptions message(String message) {
		mMessage = message;
		return this;
	}

	/**
	 * Creates the progress dialog and shows it.
	 */
	public ProgressDialog showProgress(Context context) {
		// Each call makes a new dialog; the caller keeps the result to dismiss it.
		return ProgressDialog.show(context, mTitle, mMessage);
	}
}
