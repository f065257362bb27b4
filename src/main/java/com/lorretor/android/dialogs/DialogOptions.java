/*
 * Self-typed fluent builder: the type parameter lets subclass setters chain without casts, and
 * build copies the stored fields onto whatever builder getBuilder returns.
 */
package com.lorretor.android.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Chained settings for an AlertDialog; build(Context) makes the builder that DialogModule creates
 * the dialog from. Subclasses return their own type from the setters and may supply their own
 * builder through getBuilder.
 */
public class DialogOptions<T extends DialogOptions<T>> {

	private String mMessage;
	private String mTitle;
	private String mPositiveLabel;
	private DialogInterface.OnClickListener mListener;

	@SuppressWarnings("unchecked")
	private T self() {
		return (T) this;
	}

	public T message(String message) {
		mMessage = message;
		return self();
	}

	public T title(String title) {
		mTitle = title;
		return self();
	}

	public T positiveLabel(String positiveLabel) {
		mPositiveLabel = positiveLabel;
		return self();
	}

	/**
	 * @param listener for the positive button; may be null, the button then only closes the dialog.
	 */
	public T onClick(DialogInterface.OnClickListener listener) {
		mListener = listener;
		return self();
	}

	/**
	 * Override point for a builder with a custom theme; build calls it before setting any field.
	 */
	protected AlertDialog.Builder getBuilder(Context context) {
		return new AlertDialog.Builder(context);
	}

	public AlertDialog.Builder build(Context context) {
		AlertDialog.Builder builder = getBuilder(context);
		// Title and message are set even when they are null.
		builder.setMessage(mMessage).setTitle(mTitle);
		// Without a label no positive button is added, and any listener set through onClick is
		// ignored.
		if (mPositiveLabel != null) {
			builder.setPositiveButton(mPositiveLabel, mListener);
		}
		return builder;
	}
}
