/*
 * Holds the fragment_athotel root and its two LinearLayout button containers, findme_btn and
 * choose_btn. It either inflates the layout unattached to the container or wraps a view already
 * inflated.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talsavia.android.talsavia.R;

public class FragmentAthotel {
	public final View view;
	public final LinearLayout findme_btn;
	public final LinearLayout choose_btn;
	
	public FragmentAthotel(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.fragment_athotel, container, false);
		findme_btn = view.findViewById(R.id.findme_btn);
		choose_btn = view.findViewById(R.id.choose_btn);
	}
	/**
	 * Needs the same two ids in the given view.
	 */
	public FragmentAthotel(View view) {
		this.view = view;
		findme_btn = view.findViewById(R.id.findme_btn);
		choose_btn = view.findViewById(R.id.choose_btn);
	}
}
