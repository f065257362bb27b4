/*
 * Wraps one Dialog: show, dismiss and isShowing pass straight through, while applyThemeOptions
 * reaches into the shown dialog's views to recolour them.
 */
package com.lorretor.android.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Holds a dialog so it can be shown again, dismissed and themed after it is shown.
 */
public class DialogWrapper {

	/**
	 * All three AlertDialog button slots; a button the dialog lacks comes back null from getButton
	 * and is skipped.
	 */
	private static final int[] BUTTONS = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
			DialogInterface.BUTTON_NEUTRAL };

	private final Dialog mDialog;

	public DialogWrapper(Dialog dialog) {
		mDialog = dialog;
	}

	public Dialog getDialog() {
		return mDialog;
	}

	public void show() {
		mDialog.show();
	}

	public void dismiss() {
		mDialog.dismiss();
	}

	public boolean isShowing() {
		return mDialog.isShowing();
	}

	/**
	 * Colours the title, its divider, the message and the buttons. The dialog's views exist only
	 * once it has been shown. Null options, and parts set to 0, are left as they are.
	 */
	public void applyThemeOptions(AlertThemeOptions options) {
		if (options == null) {
			return;
		}
		// Colour resource ids are resolved against the resources of the dialog's own context.
		Resources res = mDialog.getContext().getResources();
		if (options.getTitleDividerColorRes() != 0) {
			// The divider and the title are platform views with no public id constant, so they are
			// looked up by name.
			View divider = findPlatformView(res, "titleDivider");
			if (divider != null) {
				divider.setBackgroundColor(res.getColor(options.getTitleDividerColorRes()));
			}
		}
		if (options.getTitleTextColorRes() != 0) {
			View title = findPlatformView(res, "alertTitle");
			if (title instanceof TextView) {
				((TextView) title).setTextColor(res.getColor(options.getTitleTextColorRes()));
			}
		}
		// The message colour is a plain colour value, so it is applied as is, with no resource
		// lookup.
		if (options.getMessageTextColor() != 0) {
			View message = mDialog.findViewById(android.R.id.message);
			if (message instanceof TextView) {
				((TextView) message).setTextColor(options.getMessageTextColor());
			}
		}
		// Buttons exist only on an AlertDialog; any other dialog gets only the title, divider and
		// message colours.
		if (mDialog instanceof AlertDialog) {
			for (int which : BUTTONS) {
				Button button = ((AlertDialog) mDialog).getButton(which);
				if (button != null) {
					if (options.getButtonTextColorRes() != 0) {
						button.setTextColor(res.getColor(options.getButtonTextColorRes()));
					}
					if (options.getButtonBackgroundRes() != 0) {
						button.setBackgroundResource(options.getButtonBackgroundRes());
					}
				}
			}
		}
	}

	private View findPlatformView(Resources res, String idName) {
		// getIdentifier returns 0 for a name the platform does not define, so a missing view
		// yields null instead of a lookup on id 0.
		int id = res.getIdentifier(idName, "id", "android");
		return id == 0 ? null : mDialog.findViewById(id);
	}
}
