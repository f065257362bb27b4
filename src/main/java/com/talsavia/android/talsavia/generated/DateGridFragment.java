/*
 * Wraps the date grid layout's root view and its single calendar GridView, inflated fresh and
 * unattached or bound to an existing view.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.talsavia.android.talsavia.R;

public class DateGridFragment {
	public final View view;
	public final GridView calendar_gridview;
	
	public DateGridFragment(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.date_grid_fragment, container, false);
		calendar_gridview = view.findViewById(R.id.calendar_gridview);
	}
	/**
	 * A view without that id leaves calendar_gridview null.
	 */
	public DateGridFragment(View view) {
		this.view = view;
		calendar_gridview = view.findViewById(R.id.calendar_gridview);
	}
}
