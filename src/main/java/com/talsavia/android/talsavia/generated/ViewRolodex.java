/*
 * Inflates or adopts one view_rolodex and binds its month, day and year texts once, so a date is
 * shown by setting three fields rather than searching the layout each time.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;

/**
 * Holds the month, day and year texts of a rolodex date, top to bottom.
 */
public class ViewRolodex {

	public final TextView month;
	public final TextView day;
	public final TextView year;
	public final View view;

	/**
	 * Instantiate a new ViewRolodex.
	 */
	public ViewRolodex(LayoutInflater inflater, ViewGroup parent) {
		view = inflater.inflate(R.layout.view_rolodex, parent, false);
		month = view.findViewById(R.id.month);
		day = view.findViewById(R.id.day);
		year = view.findViewById(R.id.year);
	}

	/**
	 * Instantiate a new ViewRolodex with an existing View.
	 */
	public ViewRolodex(View view) {
		// All three lookups run under the given view; any id it lacks leaves that field null.
		this.view = view;
		month = view.findViewById(R.id.month);
		day = view.findViewById(R.id.day);
		year = view.findViewById(R.id.year);
	}
}
