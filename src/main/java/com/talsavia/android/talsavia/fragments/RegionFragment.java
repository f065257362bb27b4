/*
 * Builds a region list screen in one of two modes, chosen by the ShowDetails argument; the mode
 * sets the title, the analytics screen name and the click listener. The fragment registers itself
 * on the shared DestinationProvider and fills the list from the provider's current regions. A
 * later regionsUpdated refills the list, and regionsFailed warns only when nothing is shown.
 * Country and city callbacks are accepted and ignored.
 */
package com.talsavia.android.talsavia.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.adapters.RegionsAdapter;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.talsavia.android.talsavia.generated.FragmentHotelList;
import com.talsavia.android.talsavia.listeners.RegionItemClickListener;
import com.talsavia.android.talsavia.model.RegionObject;
import com.talsavia.android.talsavia.providers.DestinationProvider;
import com.talsavia.android.talsavia.utils.TalsaviaDialogUtil;

import java.util.ArrayList;

public class RegionFragment extends TalsaviaFragment implements DestinationProvider.DestinationListener {

	/**
	 * Created once per fragment instance and reused when the view is rebuilt, so regions set
	 * earlier are kept.
	 */
	private RegionsAdapter mAdapter;
	private FragmentHotelList viewGen;
	
	@Override
	public View onCreateView(LayoutInflater inflater, 
							 ViewGroup container,
							 Bundle savedInstanceState) {
		viewGen = new FragmentHotelList(inflater, container);
		
		//Set talsavia logo in action bar
		getActivity().getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_background));
		getActivity().getActionBar().setLogo(getResources().getDrawable(R.drawable.logo_talsavia_state));
		
		// Missing arguments or a missing key both leave the plain find-hotel mode.
		boolean showDetails = false;
		if (getArguments() != null) {
			showDetails = getArguments().getBoolean("ShowDetails", false);
		}
		
		//track screen views
		int anid = showDetails ? R.string.analytics_at_hotel : R.string.analytics_find_hotel;
		String analyticsString = getString(anid)+getString(R.string.analytics_country);
    	((TalsaviaApplication)getTalsaviaActivity().getApplication()).screenViewed(analyticsString);
		
    	int titleId = showDetails ? R.string.at_hotel : R.string.find_hotel;
		viewGen.title.setText(titleId);
		Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ITCFranklinGothicStd Book.otf");
		viewGen.title.setTypeface(typeface);
		
		viewGen.subtitle.setText(getString(R.string.region_subtitle));
		
		// The listener gets the same flag, so taps follow the mode shown in the title.
		viewGen.local_list.setOnItemClickListener(new RegionItemClickListener(showDetails));

		// load data
		DestinationProvider.getSharedInstance().setDestinationListener(this);
		// The provider listener is set just before this first read, so a later regions result
		// reaches regionsUpdated or regionsFailed.
		setData();
		return viewGen.view;
	}

	private void setData() {
		if (mAdapter == null) {
			mAdapter = new RegionsAdapter();
		}
		// Set on every call because onCreateView builds a new list view that has no adapter yet.
		viewGen.local_list.setAdapter(mAdapter);
		
		ArrayList<RegionObject> regions = DestinationProvider.getSharedInstance().getRegions();
		// An empty list keeps whatever the adapter already holds and shows the parsing error
		// dialog instead.
		if (regions.size() != 0) {
			mAdapter.setData(regions);
		}else {
			//empty response is most likely an error
			TalsaviaDialogUtil.showDialog(getTalsaviaActivity(), R.string.app_name, R.string.parsing_error);
		}
	}

	@Override
	public void countriesUpdated() {
		//ignore
	}

	@Override
	public void countriesFailed() {
		//ignore
	}

	@Override
	public void regionsUpdated() {
		//regions updated
		setData();
	}

	@Override
	public void regionsFailed() {
		// A failure while earlier regions are still listed stays silent; the error dialog shows
		// only for an empty adapter.
		if (mAdapter.getCount() == 0) {
			TalsaviaDialogUtil.showNetworkError(getTalsaviaActivity());
		}
	}

	@Override
	public void citiesUpdated() {
		//ignore
	}

	@Override
	public void citiesFailed() {
		//ignore
	}
}
