/*
 * Holds the hotel destination layout's root and its parts: a background image, a title, a custom
 * weather view, a search-city label and an expandable list. The first constructor inflates the
 * layout without attaching it to the container; the second reuses a view that is already inflated.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.views.WeatherView;

public class FragmentHotelDestination {
	public final View view;
	public final ImageView weather_bg;
	public final TextView title;
	public final WeatherView weather;
	public final TextView search_city;
	/**
	 * An ExpandableListView, not a plain ListView; the layout element must match or the assignment
	 * fails at run time.
	 */
	public final ExpandableListView todo_list;
	
	public FragmentHotelDestination(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.fragment_hotel_destination, container, false);
		weather_bg = view.findViewById(R.id.weather_bg);
		title = view.findViewById(R.id.title);
		weather = view.findViewById(R.id.weather);
		search_city = view.findViewById(R.id.search_city);
		todo_list = view.findViewById(R.id.todo_list);
	}
	/**
	 * Wraps an existing destination view with the same ids and types.
	 */
	public FragmentHotelDestination(View view) {
		this.view = view;
		weather_bg = view.findViewById(R.id.weather_bg);
		title = view.findViewById(R.id.title);
		weather = view.findViewById(R.id.weather);
		search_city = view.findViewById(R.id.search_city);
		todo_list = view.findViewById(R.id.todo_list);
	}
}
