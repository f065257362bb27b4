/*
 * Holds the gallery layout's root view and its photo GridView, inflated unattached or taken from
 * an existing view by the same id.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.talsavia.android.talsavia.R;

public class FragmentGallery {
	public final View view;
	public final GridView photogrid;
	
	public FragmentGallery(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.fragment_gallery, container, false);
		photogrid = view.findViewById(R.id.photogrid);
	}
	/**
	 * A view without photogrid leaves that field null.
	 */
	public FragmentGallery(View view) {
		this.view = view;
		photogrid = view.findViewById(R.id.photogrid);
	}
}
