/*
 * Inflates fragment_offerpager, or adopts a view already holding it, and keeps its pager so a
 * caller can set the adapter without searching again.
 */
package com.talsavia.android.talsavia.generated;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.android.talsavia.R;

/**
 * Holds the offer category pager of fragment_offerpager, the support-library ViewPager.
 */
public class FragmentOfferpager {

	public final ViewPager pager;
	public final View view;

	/**
	 * Instantiate a new FragmentOfferpager.
	 */
	public FragmentOfferpager(LayoutInflater inflater, ViewGroup parent) {
		// Passing parent with attachToRoot false lets the inflater use the parent's layout
		// parameters, while adding the view is left to the caller.
		view = inflater.inflate(R.layout.fragment_offerpager, parent, false);
		pager = view.findViewById(R.id.pager);
	}

	/**
	 * Instantiate a new FragmentOfferpager with an existing View.
	 */
	public FragmentOfferpager(View view) {
		this.view = view;
		pager = view.findViewById(R.id.pager);
	}
}
