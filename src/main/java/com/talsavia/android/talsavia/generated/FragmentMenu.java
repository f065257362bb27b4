/*
 * Inflates the fragment_menu layout, or wraps an already inflated view, and keeps direct
 * references to its list and vertical divider so callers skip repeated lookups.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.talsavia.android.talsavia.R;

public class FragmentMenu {

	public final ListView list;
	public final ImageView vert_div;
	public final View view;

	/**
	 * Instantiate a new FragmentMenu.
	 */
	public FragmentMenu(LayoutInflater inflater, ViewGroup parent) {
		// Passing false uses parent only for layout parameters, so the caller must attach view
		// itself.
		view = inflater.inflate(R.layout.fragment_menu, parent, false);
		list = view.findViewById(R.id.list);
		vert_div = view.findViewById(R.id.vert_div);
	}

	/**
	 * Instantiate a new FragmentMenu with an existing View.
	 */
	public FragmentMenu(View view) {
		this.view = view;
		list = view.findViewById(R.id.list);
		vert_div = view.findViewById(R.id.vert_div);
	}
}
