/*
 * Holds the hotel details layout's root with two titles, a weather view, a button holder, four
 * LinearLayout buttons and one Button. Both constructors look up the same nine ids and differ only
 * in whether the root is inflated here or passed in.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.views.WeatherView;

public class FragmentHotelDetails {
	public final View view;
	public final TextView topTitle;
	public final TextView title;
	public final WeatherView weather;
	public final LinearLayout btn_holder;
	public final LinearLayout dest_btn;
	public final LinearLayout dining_btn;
	public final LinearLayout localGuideBtn;
	public final LinearLayout galleryBtn;
	/**
	 * The only field typed Button; the other action fields are LinearLayouts, so a layout change
	 * must keep both kinds in step.
	 */
	public final Button bookNowBtn;
	
	/**
	 * Inflated unattached to the container. A type changed in the layout fails the matching assignment
	 * here.
	 */
	public FragmentHotelDetails(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.fragment_hotel_details, container, false);
		topTitle = view.findViewById(R.id.topTitle);
		title = view.findViewById(R.id.title);
		weather = view.findViewById(R.id.weather);
		btn_holder = view.findViewById(R.id.btn_holder);
		dest_btn = view.findViewById(R.id.dest_btn);
		dining_btn = view.findViewById(R.id.dining_btn);
		localGuideBtn = view.findViewById(R.id.localGuideBtn);
		galleryBtn = view.findViewById(R.id.galleryBtn);
		bookNowBtn = view.findViewById(R.id.bookNowBtn);
	}
	/**
	 * Takes a view already inflated; ids missing from it leave their fields null rather than
	 * failing here.
	 */
	public FragmentHotelDetails(View view) {
		this.view = view;
		topTitle = view.findViewById(R.id.topTitle);
		title = view.findViewById(R.id.title);
		weather = view.findViewById(R.id.weather);
		btn_holder = view.findViewById(R.id.btn_holder);
		dest_btn = view.findViewById(R.id.dest_btn);
		dining_btn = view.findViewById(R.id.dining_btn);
		localGuideBtn = view.findViewById(R.id.localGuideBtn);
		galleryBtn = view.findViewById(R.id.galleryBtn);
		bookNowBtn = view.findViewById(R.id.bookNowBtn);
	}
}
