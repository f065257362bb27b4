/*
 * Builds an AlertDialog whose custom view is a single CheckBox created in the constructor. The
 * fluent setters configure that box and return the builder for chaining. A listener adapter
 * forwards only the checked state to the caller's simpler interface.
 */
package com.lorretor.android.views;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lorretor.android.device.DeviceInfo;

/**
 * AlertDialog builder whose dialog carries a check box below the message, e.g. "don't ask again".
 */
public class CheckBoxDialogBuilder extends AlertDialog.Builder {

	public interface OnCheckedChangeListener {
		void onCheckedChanged(boolean isChecked);
	}

	private final CheckBox mCheckBox;

	public CheckBoxDialogBuilder(Context context) {
		super(context);
		mCheckBox = new CheckBox(context);
		int pad = DeviceInfo.dip(16, context);
		// The pad from DeviceInfo.dip(16, context) is used for the top, right and bottom, while
		// the left keeps the CheckBox's existing padding.
		mCheckBox.setPadding(mCheckBox.getPaddingLeft(), pad, pad, pad);
		// A later setView call on this builder would replace the check box.
		setView(mCheckBox);
	}

	public CheckBoxDialogBuilder setCheckBoxText(String text) {
		mCheckBox.setText(text);
		return this;
	}

	/**
	 * @param listener may be null to stop listening
	 */
	public CheckBoxDialogBuilder setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
		mCheckBox.setOnCheckedChangeListener(listener == null ? null : new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				listener.onCheckedChanged(isChecked);
			}
		});
		return this;
	}
}
