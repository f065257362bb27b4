/*
 * Inflates or adopts one view_spinner_header and keeps its title and arrow as final fields. A
 * later change to the arrow therefore goes through the same holder that set the title.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;

/**
 * Holds the title of a closed spinner row and its arrow, which OfferSearchFragment swaps while the
 * drop-down is open.
 */
public class ViewSpinnerHeader {

	public final TextView title;
	public final ImageView arrow;
	public final View view;

	/**
	 * Instantiate a new ViewSpinnerHeader.
	 */
	public ViewSpinnerHeader(LayoutInflater inflater, ViewGroup parent) {
		view = inflater.inflate(R.layout.view_spinner_header, parent, false);
		title = view.findViewById(R.id.title);
		arrow = view.findViewById(R.id.arrow);
	}

	/**
	 * Instantiate a new ViewSpinnerHeader with an existing View.
	 */
	public ViewSpinnerHeader(View view) {
		// For a header view that already exists: both children are found again under it, and a
		// missing id leaves its field null.
		this.view = view;
		title = view.findViewById(R.id.title);
		arrow = view.findViewById(R.id.arrow);
	}
}
