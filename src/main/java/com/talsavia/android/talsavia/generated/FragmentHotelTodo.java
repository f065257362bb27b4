/*
 * Holds the hotel to-do layout's root with a title, a support ViewPager for distance pages and a
 * ListView, either inflated unattached or bound to an existing view.
 */
package com.talsavia.android.talsavia.generated;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;

public class FragmentHotelTodo {
	public final View view;
	public final TextView title;
	public final ViewPager distance_pager;
	public final ListView list;
	
	public FragmentHotelTodo(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.fragment_hotel_todo, container, false);
		title = view.findViewById(R.id.title);
		distance_pager = view.findViewById(R.id.distance_pager);
		list = view.findViewById(R.id.list);
	}
	/**
	 * Uses the same three ids as the inflating constructor, so both change together when the
	 * layout changes.
	 */
	public FragmentHotelTodo(View view) {
		this.view = view;
		title = view.findViewById(R.id.title);
		distance_pager = view.findViewById(R.id.distance_pager);
		list = view.findViewById(R.id.list);
	}
}
