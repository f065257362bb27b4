/*
 * Holds the root of the fragment_offer_list layout with its title and local_list children, either
 * inflating the layout itself or binding to a view the caller supplies.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;

public class FragmentOfferList {

	public final TextView title;
	public final ListView local_list;
	public final View view;

	/**
	 * Instantiate a new FragmentOfferList.
	 */
	public FragmentOfferList(LayoutInflater inflater, ViewGroup parent) {
		view = inflater.inflate(R.layout.fragment_offer_list, parent, false);
		title = view.findViewById(R.id.title);
		local_list = view.findViewById(R.id.local_list);
	}

	/**
	 * Instantiate a new FragmentOfferList with an existing View.
	 */
	public FragmentOfferList(View view) {
		// Lookups run against the given view, so it must already contain both ids, or the fields
		// end up null.
		this.view = view;
		title = view.findViewById(R.id.title);
		local_list = view.findViewById(R.id.local_list);
	}
}
