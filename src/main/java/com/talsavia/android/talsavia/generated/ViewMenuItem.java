/*
 * Creates or adopts one view_menu_item row and binds its label and icon once, so the row can be
 * filled through these fields alone.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;

/**
 * Holds the label and the icon of one side menu row.
 */
public class ViewMenuItem {

	public final TextView title;
	public final ImageView icon;
	public final View view;

	/**
	 * Instantiate a new ViewMenuItem.
	 */
	public ViewMenuItem(LayoutInflater inflater, ViewGroup parent) {
		view = inflater.inflate(R.layout.view_menu_item, parent, false);
		title = view.findViewById(R.id.title);
		icon = view.findViewById(R.id.icon);
	}

	/**
	 * Instantiate a new ViewMenuItem with an existing View.
	 */
	public ViewMenuItem(View view) {
		// Adopting an existing row skips inflation, but its children are still looked up again, so
		// the view must carry both ids.
		this.view = view;
		title = view.findViewById(R.id.title);
		icon = view.findViewById(R.id.icon);
	}
}
