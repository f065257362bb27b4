/*
 * Takes a city from the "City" argument and lists its properties under a header that holds the
 * city name and, optionally, a property count. onCreateView reads "ShowDetails" to choose the
 * title, the analytics screen name and the click listener, then calls setData. setData loads the
 * city once, adds the header and attaches the adapter with the city's data.
 */
package com.talsavia.android.talsavia.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.adapters.PropertyAdapter;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.talsavia.android.talsavia.generated.FragmentHotelList;
import com.talsavia.android.talsavia.listeners.PropertyItemClickListener;
import com.talsavia.android.talsavia.model.CityObject;

/**
 * Lists the properties of a city.
 */
public class PropertyFragment extends TalsaviaFragment {

	private FragmentHotelList viewGen;
	private PropertyAdapter mAdapter;
	private CityObject mCity = null;
	
	/**
	 * Read from resources in onCreateView and passed to the adapter to colour the header.
	 */
	private int titleColor = 0;
	private int titleBackgroundColor = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		viewGen = new FragmentHotelList(inflater, container);
		
		titleColor = getResources().getColor(R.color.text_color);
		titleBackgroundColor = getResources().getColor(R.color.list_menu_city_header_item_background);
		
		boolean showDetails = false;
		
		if (getArguments() != null)
		{
			// Missing arguments or a missing key give false, which picks the find-hotel title and
			// analytics name.
			showDetails = getArguments().getBoolean("ShowDetails", false);
		}
		
		int atOrFind = showDetails ? R.string.analytics_at_hotel : R.string.analytics_find_hotel;
		// The screen name is the at-hotel or find-hotel string followed by the properties string.
		String screenTitle = getString(atOrFind) + getString(R.string.analytics_properties);
		TalsaviaApplication fmApplication = (TalsaviaApplication) getTalsaviaActivity().getApplication();
		fmApplication.screenViewed(screenTitle);
		
		
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
	              "fonts/ITCFranklinGothicStd Book.otf");
	    viewGen.title.setTypeface(font);
	    
	    int resId = showDetails ? R.string.at_hotel : R.string.find_hotel;
	    viewGen.title.setText(resId);
		viewGen.subtitle.setText(getString(R.string.property_subtitle));
		viewGen.local_list.setOnItemClickListener(new PropertyItemClickListener(showDetails));
		
		setData();
		
		return viewGen.view;
	}

	private void setData() {
		if (mAdapter == null) {
			mAdapter = new PropertyAdapter();
		}

		Bundle arguments = getArguments();
		
		// The city is read from the arguments only while mCity is still null, and is kept
		// afterwards.
		if ((mCity == null) && (arguments != null)) {
			if (arguments.containsKey("City")) {
				mCity = (CityObject) arguments.getSerializable("City");
			}
		}
		
		if (mCity != null) {
			String cityName = mCity.getCityName();
			
			if (arguments != null) {
				// Appends the count in brackets. For example, a city named "Name" with
				// propertyNumber 12 becomes "Name (12)".
				if (arguments.containsKey("propertyNumber")) {
					cityName += " ("+ arguments.getInt("propertyNumber") +")";
				}
			}
			
			// The header is added before the adapter is set. Without a city there is no header and
			// the adapter gets no city data.
			viewGen.local_list.addHeaderView(mAdapter.getHeader(getActivity(), cityName, null, titleColor, titleBackgroundColor), null, false);
			mAdapter.hasHeader(true);
			mAdapter.setData(mCity);
		}
		
		// Set after the header is added, because older Android ListView releases only accept
		// header views added before the adapter.
		viewGen.local_list.setAdapter(mAdapter);
	}
}
