/*
 * Builds the at-hotel screen from the generated FragmentAthotel view holder and gives its find-me
 * and choose buttons one shared NavigationClickListener instance.
 */
package com.talsavia.android.talsavia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.android.talsavia.generated.FragmentAthotel;
import com.talsavia.android.talsavia.listeners.NavigationClickListener;

public class AtHotelFragment extends TalsaviaFragment {

	private FragmentAthotel viewGen;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base call styles the action bar and records a screen view. Its returned view is
		// dropped: mLayout stays 0 here, so the base returns null.
		super.onCreateView(inflater, container, savedInstanceState);

		viewGen = new FragmentAthotel(inflater, container);

		NavigationClickListener listener = new NavigationClickListener();
		viewGen.findme_btn.setOnClickListener(listener);
		viewGen.choose_btn.setOnClickListener(listener);

		return viewGen.view;
	}
}
