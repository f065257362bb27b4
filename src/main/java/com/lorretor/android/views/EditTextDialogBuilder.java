/*
 * Builds an AlertDialog around a single EditText and reports validity on every change. The
 * TextWatcher added in the constructor runs after each edit, reads the current checker and
 * listener fields, and passes on the text with its verdict. Because those fields are read at edit
 * time, the checker and listener can be set in any order and replaced later.
 */
package com.lorretor.android.views;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * AlertDialog builder whose dialog holds one text field. Each edit is checked by the
 * ValidityChecker (none means every input is valid) and the result reported to the
 * InputCheckListener.
 */
public class EditTextDialogBuilder extends AlertDialog.Builder {

	public interface ValidityChecker {
		boolean isValid(String input);
	}

	public interface InputCheckListener {
		void onInputChecked(String input, boolean valid);
	}

	private final EditText mEditText;
	private ValidityChecker mValidityChecker;
	private InputCheckListener mInputCheckListener;

	public EditTextDialogBuilder(Context context) {
		super(context);
		mEditText = new EditText(context);
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// With no listener set, no check runs at all, so the checker is never called.
				if (mInputCheckListener != null) {
					String input = s.toString();
					mInputCheckListener.onInputChecked(input, mValidityChecker == null || mValidityChecker.isValid(input));
				}
			}
		});
		setView(mEditText);
	}

	public EditTextDialogBuilder setValidityChecker(ValidityChecker checker) {
		mValidityChecker = checker;
		return this;
	}

	public EditTextDialogBuilder setInputCheckListener(InputCheckListener listener) {
		mInputCheckListener = listener;
		return this;
	}

	public EditTextDialogBuilder setText(String text) {
		// setText itself fires the watcher, so a listener that was set before this call is told
		// about the initial text.
		mEditText.setText(text);
		return this;
	}

	public EditTextDialogBuilder setHint(String hint) {
		mEditText.setHint(hint);
		return this;
	}

	public EditTextDialogBuilder setFilters(InputFilter[] filters) {
		mEditText.setFilters(filters);
		return this;
	}
}
