package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.views.WeatherView;

/**
 * Holds the fragment_hotel_details views. The layout has two text fields, topTitle and title, and
 * bookNowBtn is a Button while the other actions are LinearLayouts.
 */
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
	public final Button bookNowBtn;
	
	/**
	 * Inflated unattached to the container. A type changed in the layout breaks the matching cast
	 * here.
	 */
	public FragmentHotelDetails(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.fragment_hotel_details, container, false);
		topTitle = (TextView) view.findViewById(R.id.topTitle);
		title = (TextView) view.findViewById(R.id.title);
		weather = (WeatherView) view.findViewById(R.id.weather);
		btn_holder = (LinearLayout) view.findViewById(R.id.btn_holder);
		dest_btn = (LinearLayout) view.findViewById(R.id.dest_btn);
		dining_btn = (LinearLayout) view.findViewById(R.id.dining_btn);
		localGuideBtn = (LinearLayout) view.findViewById(R.id.localGuideBtn);
		galleryBtn = (LinearLayout) view.findViewById(R.id.galleryBtn);
		bookNowBtn = (Button) view.findViewById(R.id.bookNowBtn);
	}
	/**
	 * Binds an already inflated details view. It must mirror the constructor above.
	 */
	public FragmentHotelDetails(View view) {
		this.view = view;
		topTitle = (TextView) view.findViewById(R.id.topTitle);
		title = (TextView) view.findViewById(R.id.title);
		weather = (WeatherView) view.findViewById(R.id.weather);
		btn_holder = (LinearLayout) view.findViewById(R.id.btn_holder);
		dest_btn = (LinearLayout) view.findViewById(R.id.dest_btn);
		dining_btn = (LinearLayout) view.findViewById(R.id.dining_btn);
		localGuideBtn = (LinearLayout) view.findViewById(R.id.localGuideBtn);
		galleryBtn = (LinearLayout) view.findViewById(R.id.galleryBtn);
		bookNowBtn = (Button) view.findViewById(R.id.bookNowBtn);
	}
}
