/*
 * Inflates the view_talsavia_spinner layout, or binds to an existing root, and keeps a reference
 * to its ProgressBar as spinner.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.talsavia.android.talsavia.R;

public class ViewTalsaviaSpinner {

	public final ProgressBar spinner;
	public final View view;

	/**
	 * Instantiate a new ViewTalsaviaSpinner.
	 */
	public ViewTalsaviaSpinner(LayoutInflater inflater, ViewGroup parent) {
		view = inflater.inflate(R.layout.view_talsavia_spinner, parent, false);
		// Returns null rather than throwing if the view lacks an element with the spinner id.
		spinner = view.findViewById(R.id.spinner);
	}

	/**
	 * Instantiate a new ViewTalsaviaSpinner with an existing View.
	 */
	public ViewTalsaviaSpinner(View view) {
		this.view = view;
		spinner = view.findViewById(R.id.spinner);
	}
}
