/*
 * Builds one view_distance_bubble page, either by inflating it unattached under a parent or by
 * adopting a view already inflated, and looks up its description and icon once for the caller to
 * fill.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;

/**
 * Holds the description text and the distance icon of one distance bubble page.
 */
public class ViewDistanceBubble {

	public final TextView description;
	public final ImageView icon;
	public final View view;

	/**
	 * Instantiate a new ViewDistanceBubble.
	 */
	public ViewDistanceBubble(LayoutInflater inflater, ViewGroup parent) {
		view = inflater.inflate(R.layout.view_distance_bubble, parent, false);
		description = view.findViewById(R.id.description);
		icon = view.findViewById(R.id.icon);
	}

	/**
	 * Instantiate a new ViewDistanceBubble with an existing View.
	 */
	public ViewDistanceBubble(View view) {
		// For a view inflated elsewhere: it must contain both ids, or the matching field is null.
		this.view = view;
		description = view.findViewById(R.id.description);
		icon = view.findViewById(R.id.icon);
	}
}
