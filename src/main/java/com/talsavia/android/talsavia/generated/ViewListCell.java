/*
 * Wraps one view_list_cell row and its single text child; the View constructor lets an existing
 * row view be rebound without inflating again.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;

public class ViewListCell {

	public final TextView text;
	public final View view;

	/**
	 * Instantiate a new ViewListCell.
	 */
	public ViewListCell(LayoutInflater inflater, ViewGroup parent) {
		// The row is not attached here; parent only supplies layout params.
		view = inflater.inflate(R.layout.view_list_cell, parent, false);
		text = view.findViewById(R.id.text);
	}

	/**
	 * Instantiate a new ViewListCell with an existing View.
	 */
	public ViewListCell(View view) {
		this.view = view;
		text = view.findViewById(R.id.text);
	}
}
