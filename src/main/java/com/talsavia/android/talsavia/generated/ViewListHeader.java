/*
 * Inflates view_list_header unattached, or adopts an existing header view, and binds its title and
 * subtext once for the caller to set.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;

/**
 * Holds the title and the optional subtext of a list header.
 */
public class ViewListHeader {

	public final TextView title;
	public final TextView subtext;
	public final View view;

	/**
	 * Instantiate a new ViewListHeader.
	 */
	public ViewListHeader(LayoutInflater inflater, ViewGroup parent) {
		view = inflater.inflate(R.layout.view_list_header, parent, false);
		title = view.findViewById(R.id.title);
		// subtext is bound just like title; whether it shows or stays empty is left entirely to
		// the caller.
		subtext = view.findViewById(R.id.subtext);
	}

	/**
	 * Instantiate a new ViewListHeader with an existing View.
	 */
	public ViewListHeader(View view) {
		this.view = view;
		title = view.findViewById(R.id.title);
		subtext = view.findViewById(R.id.subtext);
	}
}
