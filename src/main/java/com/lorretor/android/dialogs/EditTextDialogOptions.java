/*
 * Collects settings for a text-entry dialog through chained setters that each return this, then
 * turns them into an EditTextDialogBuilder when getBuilder is called. The validity checker and
 * input-check listener are always passed on, even when null. Text, hint and filters are applied
 * only when they are set.
 */
package com.lorretor.android.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;

import com.lorretor.android.util.StringUtils;
import com.lorretor.android.views.EditTextDialogBuilder;

public class EditTextDialogOptions extends DialogOptions<EditTextDialogOptions> {

	private String text;
	private String hint;
	private EditTextDialogBuilder.ValidityChecker mValidityChecker;
	private InputFilter[] mInputFilters;
	private EditTextDialogBuilder.InputCheckListener mInputCheckListener;

	@Override
	protected AlertDialog.Builder getBuilder(Context context) {

		EditTextDialogBuilder builder = new EditTextDialogBuilder(context)
				.setValidityChecker(mValidityChecker)
				.setInputCheckListener(mInputCheckListener);

		// setText is skipped for null or empty text, so the builder keeps whatever text it starts
		// with.
		if (StringUtils.stringNotNullOrEmpty(text)) {
			builder.setText(text);
		}

		if (StringUtils.stringNotNullOrEmpty(hint)) {
			builder.setHint(hint);
		}

		if (mInputFilters != null) {
			builder.setFilters(mInputFilters);
		}

		return builder;
	}

	public EditTextDialogOptions editText(String text) {

		this.text = text;
		return this;
	}

	public EditTextDialogOptions hint(String hint) {

		this.hint = hint;
		return this;
	}

	public EditTextDialogOptions inputFilters(InputFilter[] filters) {

		mInputFilters = filters;
		return this;
	}

	public EditTextDialogOptions singleInputFilter(InputFilter filter) {

		// Replaces any array set earlier through inputFilters with a one-element array.
		mInputFilters = new InputFilter[]{filter};
		return this;
	}

	public EditTextDialogOptions validityChecker(EditTextDialogBuilder.ValidityChecker checker) {

		mValidityChecker = checker;
		return this;
	}

	public EditTextDialogOptions inputCheckListener(
			EditTextDialogBuilder.InputCheckListener inputCheckListener) {

		mInputCheckListener = inputCheckListener;
		return this;
	}
}
