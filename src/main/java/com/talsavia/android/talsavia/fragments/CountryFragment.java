/*
 * Lists the countries of one region under a region header, on the find-hotel or at-hotel path
 * chosen by ShowDetails. It does not call the base onCreateView, so it sets the default action bar
 * look and logs its own analytics screen. setData resolves the region through the shared
 * DestinationProvider and fills the adapter, or shows a parsing-error dialog. As a
 * DestinationListener, countriesUpdated reruns setData and countriesFailed warns only while the
 * list is empty; the other callbacks do nothing.
 */
package com.talsavia.android.talsavia.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.adapters.CountryAdapter;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.talsavia.android.talsavia.generated.FragmentHotelList;
import com.talsavia.android.talsavia.listeners.CountryItemClickListener;
import com.talsavia.android.talsavia.model.RegionObject;
import com.talsavia.android.talsavia.providers.DestinationProvider;
import com.talsavia.android.talsavia.utils.TalsaviaDialogUtil;
import com.lorretor.android.util.StringUtils;

public class CountryFragment extends TalsaviaFragment implements DestinationProvider.DestinationListener {

	private String mRegion = null;
	private CountryAdapter mAdapter;
	private FragmentHotelList viewGen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Region stays null when absent, and setData then shows the error dialog.
		Bundle bundle = getArguments();
		if (bundle != null) {
			if (bundle.containsKey("Region")) {
				mRegion = bundle.getString("Region");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		viewGen = new FragmentHotelList(inflater, container);


		// Done here because the base onCreateView, which would otherwise style the bar, is never
		// called.
		getActivity().getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_background));
		getActivity().getActionBar().setLogo(getResources().getDrawable(R.drawable.logo_talsavia_state));

		boolean showDetails = false;
		if (getArguments() != null) {
			showDetails = getArguments().getBoolean("ShowDetails", false);
		}
		int state_id = showDetails ? R.string.analytics_at_hotel : R.string.analytics_find_hotel;
		// The screen name is the path prefix followed by the country suffix, unlike the class name
		// that the base would log.
		final String screenName = getString(state_id) + getString(R.string.analytics_country);
		((TalsaviaApplication)getTalsaviaActivity().getApplication()).screenViewed(screenName);
		int title_id = showDetails ? R.string.at_hotel : R.string.find_hotel;
		viewGen.title.setText(title_id);
		Typeface fontStd = Typeface.createFromAsset(getActivity().getAssets(),"fonts/ITCFranklinGothicStd Book.otf");
		viewGen.title.setTypeface(fontStd);
		viewGen.subtitle.setText(getString(R.string.country_subtitle));
		// This constructor takes showDetails first and the region second, the reverse of the city
		// listener.
		viewGen.local_list.setOnItemClickListener(new CountryItemClickListener(showDetails, mRegion));

		setData();
		return viewGen.view;
	}

	private void setData() {
		if (mAdapter == null) mAdapter = new CountryAdapter();


		viewGen.local_list.addHeaderView(mAdapter.getHeader(getActivity(), mRegion, null), null, false);
		mAdapter.hasHeader(true);

		viewGen.local_list.setAdapter(mAdapter);

		RegionObject regionObj = null;
		// An empty or null region skips the lookup, so regionObj stays null.
		if (StringUtils.stringNotNullOrEmpty(mRegion)) {
			regionObj = DestinationProvider.getSharedInstance().getRegion(mRegion);
		}

		if (regionObj != null) {
			mAdapter.setData(regionObj);

		} else {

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
		setData();
	}

	@Override
	public void countriesFailed() {
		// Warns only when no countries are shown; rows from an earlier load suppress the network
		// error.
		if (mAdapter.getCount() == 0) {
			TalsaviaDialogUtil.showNetworkError(getTalsaviaActivity());
		}
	}

	@Override
	public void citiesUpdated() {

	}

	@Override
	public void citiesFailed() {

	}

}
