/*
 * Wraps the fragment_offerfinder layout and exposes its exploreBtn and searchBtn containers as
 * LinearLayout fields. The root comes from a fresh unattached inflation or from the caller.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talsavia.android.talsavia.R;

public class FragmentOfferfinder {

	public final LinearLayout exploreBtn;
	public final LinearLayout searchBtn;
	public final View view;

	/**
	 * Instantiate a new FragmentOfferfinder.
	 */
	public FragmentOfferfinder(LayoutInflater inflater, ViewGroup parent) {
		view = inflater.inflate(R.layout.fragment_offerfinder, parent, false);
		// Both ids must resolve to LinearLayout views in the layout, since the inferred cast fails
		// at runtime otherwise.
		exploreBtn = view.findViewById(R.id.exploreBtn);
		searchBtn = view.findViewById(R.id.searchBtn);
	}

	/**
	 * Instantiate a new FragmentOfferfinder with an existing View.
	 */
	public FragmentOfferfinder(View view) {
		this.view = view;
		exploreBtn = view.findViewById(R.id.exploreBtn);
		searchBtn = view.findViewById(R.id.searchBtn);
	}
}
