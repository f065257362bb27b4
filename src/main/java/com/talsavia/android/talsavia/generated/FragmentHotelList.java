/*
 * Inflates fragment_hotel_list, or wraps a view that already holds it, and resolves the title,
 * subtitle and list once into final fields. Callers then reach them without repeated findViewById
 * calls, and both constructors fill the same fields in the same way.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;

/**
 * Holds the fragment_hotel_list views shared by the region, country, city, property and offer list
 * screens: a title, a subtitle and the list.
 */
public class FragmentHotelList {

	public final TextView title;
	public final TextView subtitle;
	public final ListView local_list;
	public final View view;

	/**
	 * Instantiate a new FragmentHotelList.
	 */
	public FragmentHotelList(LayoutInflater inflater, ViewGroup parent) {
		view = inflater.inflate(R.layout.fragment_hotel_list, parent, false);
		title = view.findViewById(R.id.title);
		subtitle = view.findViewById(R.id.subtitle);
		local_list = view.findViewById(R.id.local_list);
	}

	/**
	 * Instantiate a new FragmentHotelList with an existing View.
	 */
	public FragmentHotelList(View view) {
		// Each lookup searches only under the given view, and a field whose id is missing there
		// stays null.
		this.view = view;
		title = view.findViewById(R.id.title);
		subtitle = view.findViewById(R.id.subtitle);
		local_list = view.findViewById(R.id.local_list);
	}
}
