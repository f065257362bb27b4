/*
 * Holds the drawer layout's root and its parts: the support drawer, three frame containers for
 * pane, content and menu, and a spinner view. Both constructors assign the same fields from the
 * same ids.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.views.TalsaviaSpinnerView;

public class DrawerLayout {
	public final View view;
	/**
	 * Fully qualified because this class's own name hides the support library DrawerLayout.
	 */
	public final android.support.v4.widget.DrawerLayout drawer_layout;
	public final FrameLayout ContentPane;
	public final FrameLayout ContentView;
	public final FrameLayout MenuView;
	public final TalsaviaSpinnerView load_spinner;
	
	public DrawerLayout(LayoutInflater inflater, ViewGroup container) {
		// This inflates the same layout as TalsaviaDrawerLayout. An id change in
		// talsavia_drawer_layout must be reflected in both classes.
		view = inflater.inflate(R.layout.talsavia_drawer_layout, container, false);
		drawer_layout = view.findViewById(R.id.drawer_layout);
		ContentPane = view.findViewById(R.id.ContentPane);
		ContentView = view.findViewById(R.id.ContentView);
		MenuView = view.findViewById(R.id.MenuView);
		load_spinner = view.findViewById(R.id.load_spinner);
	}
	/**
	 * Binds an already inflated view; findViewById returns null for any id missing from it.
	 */
	public DrawerLayout(View view) {
		this.view = view;
		drawer_layout = view.findViewById(R.id.drawer_layout);
		ContentPane = view.findViewById(R.id.ContentPane);
		ContentView = view.findViewById(R.id.ContentView);
		MenuView = view.findViewById(R.id.MenuView);
		load_spinner = view.findViewById(R.id.load_spinner);
	}
}
