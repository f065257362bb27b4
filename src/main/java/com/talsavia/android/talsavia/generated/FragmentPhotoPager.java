/*
 * Inflates fragment_photo_pager, or accepts a prebuilt root, and keeps a typed reference to its
 * single ViewPager.
 */
package com.talsavia.android.talsavia.generated;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.android.talsavia.R;

public class FragmentPhotoPager {

	public final ViewPager photoViewPager;
	public final View view;

	/**
	 * Instantiate a new FragmentPhotoPager.
	 */
	public FragmentPhotoPager(LayoutInflater inflater, ViewGroup parent) {
		view = inflater.inflate(R.layout.fragment_photo_pager, parent, false);
		// This is the support-library ViewPager, so the layout must declare that same class for
		// this cast to hold.
		photoViewPager = view.findViewById(R.id.photoViewPager);
	}

	/**
	 * Instantiate a new FragmentPhotoPager with an existing View.
	 */
	public FragmentPhotoPager(View view) {
		this.view = view;
		photoViewPager = view.findViewById(R.id.photoViewPager);
	}
}
