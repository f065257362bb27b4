/*
 * Lists the cities of one country under a country header row, for either the find-hotel or the
 * at-hotel path chosen by the ShowDetails argument. onCreate reads Country and Region from the
 * arguments and resolves the header colours. onCreateView builds the view, logs an analytics
 * screen and calls setData, which fills the adapter from the shared DestinationProvider. As a
 * DestinationListener, citiesUpdated reruns setData and citiesFailed warns only while the list is
 * empty; the region and country callbacks do nothing.
 */
package com.talsavia.android.talsavia.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.adapters.CityAdapter;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.talsavia.android.talsavia.generated.FragmentHotelList;
import com.talsavia.android.talsavia.listeners.CityItemClickListener;
import com.talsavia.android.talsavia.model.CountryObject;
import com.talsavia.android.talsavia.providers.DestinationProvider;
import com.talsavia.android.talsavia.utils.TalsaviaDialogUtil;
import com.lorretor.android.util.StringUtils;

public class CityFragment extends TalsaviaFragment implements DestinationProvider.DestinationListener {

	private String mCountry = null;
	private String mRegion = null;

	private CityAdapter mAdapter;

	/**
	 * Resolved once in onCreate, so that setData can pass them to the header on every run.
	 */
	private int titleColor = 0;
	private int titleBackgroundColor = 0;

	private FragmentHotelList viewGen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			if (bundle.containsKey("Country")) {
				mCountry = bundle.getString("Country");
			}
			if (bundle.containsKey("Region")) {
				mRegion = bundle.getString("Region");
			}
		}

		titleColor = getResources().getColor(R.color.text_color);
		titleBackgroundColor = getResources().getColor(R.color.list_menu_country_header_item_background);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		viewGen = new FragmentHotelList(inflater, container);

		// ShowDetails defaults to false, which selects the find-hotel title and analytics prefix
		// when arguments are absent.
		boolean showDetails = false;
		if (getArguments() != null) {
			showDetails = getArguments().getBoolean("ShowDetails", false);
		}
		int state_id = showDetails ? R.string.analytics_at_hotel : R.string.analytics_find_hotel;
		// For example, ShowDetails true gives the at-hotel analytics string followed by the state
		// suffix.
		final String screenName = getString(state_id) + getString(R.string.analytics_state);
		((TalsaviaApplication)getTalsaviaActivity().getApplication()).screenViewed(screenName);
		Typeface fontStd = Typeface.createFromAsset(getActivity().getAssets(),"fonts/ITCFranklinGothicStd Book.otf");
		viewGen.title.setTypeface(fontStd);
		int title_id = showDetails ? R.string.at_hotel : R.string.find_hotel;
		viewGen.title.setText(title_id);
		viewGen.subtitle.setText(getString(R.string.city_subtitle));
		// Region and showDetails are handed to the click listener so that the next screen keeps
		// the same path.
		viewGen.local_list.setOnItemClickListener(new CityItemClickListener(mRegion, showDetails));

		setData();
		return viewGen.view;
	}


	private void setData() {
		if (mAdapter == null) mAdapter = new CityAdapter();

		// The header carries no data object and is not selectable, so taps on it are not treated
		// as city rows.
		viewGen.local_list.addHeaderView(mAdapter.getHeader(getActivity(), mCountry, null, titleColor, titleBackgroundColor), null, false);
		mAdapter.hasHeader(true);

		viewGen.local_list.setAdapter(mAdapter);

		CountryObject countryObj = null;
		// A null or empty country skips the lookup, which leaves countryObj null and leads to the
		// error dialog.
		if (StringUtils.stringNotNullOrEmpty(mCountry)) {
			countryObj = DestinationProvider.getSharedInstance().getCountry(mCountry);
		}

		if (countryObj != null) {
			mAdapter.setData(countryObj);

		} else {
			// Shown when no country name was given or the provider returned nothing for it.
			TalsaviaDialogUtil.showDialog(getTalsaviaActivity(), R.string.app_name,  R.string.parsing_error);
		}
	}

	@Override
	public void regionsUpdated() {

	}

	@Override
	public void regionsFailed() {

	}

	@Override
	public void countriesUpdated() {

	}

	@Override
	public void countriesFailed() {

	}

	@Override
	public void citiesUpdated() {
		setData();
	}

	@Override
	public void citiesFailed() {
		// A list already filled by an earlier load stays on screen without a dialog; the warning
		// appears only when the adapter holds no rows.
		if (mAdapter.getCount() == 0) {
			TalsaviaDialogUtil.showNetworkError(getTalsaviaActivity());
		}
	}

}
