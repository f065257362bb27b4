/*
 * Gives typed access to the drawer layout's root, the support drawer, the three frame containers
 * and the spinner view. One constructor inflates the layout without attaching it to the container,
 * so the caller must add the view; the other wraps a view that is already inflated.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.views.TalsaviaSpinnerView;

/**
 * Same layout and fields as DrawerLayout. Both holders look up talsavia_drawer_layout by identical
 * ids, so they must change together.
 */
public class TalsaviaDrawerLayout {
	public final View view;
	/**
	 * Fully qualified because DrawerLayout in this package names a different class.
	 */
	public final android.support.v4.widget.DrawerLayout drawer_layout;
	public final FrameLayout ContentPane;
	public final FrameLayout ContentView;
	public final FrameLayout MenuView;
	public final TalsaviaSpinnerView load_spinner;
	
	public TalsaviaDrawerLayout(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.talsavia_drawer_layout, container, false);
		drawer_layout = view.findViewById(R.id.drawer_layout);
		ContentPane = view.findViewById(R.id.ContentPane);
		ContentView = view.findViewById(R.id.ContentView);
		MenuView = view.findViewById(R.id.MenuView);
		load_spinner = view.findViewById(R.id.load_spinner);
	}
	/**
	 * No inflation happens here; any id absent from the given view leaves its field null.
	 */
	public TalsaviaDrawerLayout(View view) {
		this.view = view;
		drawer_layout = view.findViewById(R.id.drawer_layout);
		ContentPane = view.findViewById(R.id.ContentPane);
		ContentView = view.findViewById(R.id.ContentView);
		MenuView = view.findViewById(R.id.MenuView);
		load_spinner = view.findViewById(R.id.load_spinner);
	}
}
