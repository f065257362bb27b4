/*
 * newInstance packs the title, message and cancel flag into the arguments, and onCreateDialog
 * rebuilds the dialog from them each time the fragment is recreated.
 */
package com.lorretor.android.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Indeterminate progress dialog kept by the fragment manager, so it outlives configuration changes.
 */
public class ProgressDialogFragment extends DialogFragment {

	private static final String ARG_TITLE = "title";
	private static final String ARG_MESSAGE = "message";
	private static final String ARG_CANCELABLE = "cancelable";

	/**
	 * Use this rather than the constructor: onCreateDialog reads the arguments bundle and needs it
	 * to be present.
	 */
	public static ProgressDialogFragment newInstance(String title, String message, boolean cancelable) {
		ProgressDialogFragment fragment = new ProgressDialogFragment();
		Bundle args = new Bundle();
		args.putString(ARG_TITLE, title);
		args.putString(ARG_MESSAGE, message);
		args.putBoolean(ARG_CANCELABLE, cancelable);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		// Cancelability is set on the fragment, which applies it to the dialog it shows; a missing
		// flag reads as false.
		setCancelable(args.getBoolean(ARG_CANCELABLE));
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setTitle(args.getString(ARG_TITLE));
		dialog.setMessage(args.getString(ARG_MESSAGE));
		dialog.setIndeterminate(true);
		return dialog;
	}
}
