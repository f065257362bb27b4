/*
 * Holds the view_weather layout's icon, high and low temperature texts and a progress bar, built
 * either by inflating unattached under a parent or by reading an existing root view.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;

public class ViewWeather {

	public final ImageView weather_icon;
	public final TextView high_temp;
	public final TextView low_temp;
	public final ProgressBar progress_bar;
	public final View view;

	/**
	 * Instantiate a new ViewWeather.
	 */
	public ViewWeather(LayoutInflater inflater, ViewGroup parent) {
		// Children are found from this root, so all four ids must exist in view_weather or the
		// matching field stays null.
		view = inflater.inflate(R.layout.view_weather, parent, false);
		weather_icon = view.findViewById(R.id.weather_icon);
		high_temp = view.findViewById(R.id.high_temp);
		low_temp = view.findViewById(R.id.low_temp);
		progress_bar = view.findViewById(R.id.progress_bar);
	}

	/**
	 * Instantiate a new ViewWeather with an existing View.
	 */
	public ViewWeather(View view) {
		this.view = view;
		weather_icon = view.findViewById(R.id.weather_icon);
		high_temp = view.findViewById(R.id.high_temp);
		low_temp = view.findViewById(R.id.low_temp);
		progress_bar = view.findViewById(R.id.progress_bar);
	}
}
