/*
 * Shows a list of offers, filled either by fetching from the shared OffersProvider for a category
 * passed in the arguments or straight from an offer list passed in the arguments. onCreateView
 * builds the view and item clicks, and onResume calls setData, which attaches the adapter and
 * picks the source. For a category fetch, the provider answers through listUpdated or listFailed,
 * and both turn off the shared loading spinner that setData turned on.
 */
package com.talsavia.android.talsavia.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.adapters.OfferListAdapter;
import com.talsavia.android.talsavia.generated.FragmentHotelList;
import com.talsavia.android.talsavia.listeners.OfferListClickListener;
import com.talsavia.android.talsavia.model.OfferCategoryObject;
import com.talsavia.android.talsavia.model.OfferObject;
import com.talsavia.android.talsavia.providers.OffersProvider;
import com.talsavia.android.talsavia.utils.TalsaviaDialogUtil;
import com.talsavia.android.talsavia.utils.LoadingUtil;

import java.util.ArrayList;

public class OfferListFragment extends TalsaviaFragment implements OffersProvider.OfferListListener {

	private FragmentHotelList viewGen;
	private OfferListAdapter mAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		viewGen = new FragmentHotelList(inflater, container);
		
		viewGen.title.setText(getString(R.string.offer_finder));
		
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
	              "fonts/ITCFranklinGothicStd Book.otf");
	    viewGen.title.setTypeface(font);
		
		// set click listener
		viewGen.local_list.setOnItemClickListener(new OfferListClickListener());
		
		// return view
		return viewGen.view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setData();
	}
	
	private void setData() {
		// The adapter is made once and kept, but it is attached to the list again on every resume
		// because the view may have been rebuilt.
		if (mAdapter == null) {
			mAdapter = new OfferListAdapter();
		}
		
		viewGen.local_list.setAdapter(mAdapter);
		
		// "Category" is checked first, so if both keys are present the fetch wins and any passed
		// offer list is ignored. With neither key, the list keeps whatever the adapter already
		// holds.
		if ((getArguments() != null)) {
			if (getArguments().containsKey("Category")) {
				
				/* Show Spinner */
				LoadingUtil.getSharedInstance().setShowSpinner(true);
				
				OfferCategoryObject category = (OfferCategoryObject) getArguments().getSerializable("Category");
				// Each resume with a category starts a fresh fetch, with this fragment as the
				// callback.
				OffersProvider.getSharedInstance().getOfferList(category.getDetail(), this);
			}
			else if (getArguments().containsKey("Offers")) {
				ArrayList<OfferObject> offers = (ArrayList<OfferObject>) getArguments().getSerializable("Offers");
				mAdapter.setData(offers);
			}
		}
	}

	@Override
	public void listUpdated(ArrayList<OfferObject> offers) {
		mAdapter.setData(offers);
		
		/* Hide Spinner */
		LoadingUtil.getSharedInstance().setShowSpinner(false);
	}

	@Override
	public void listFailed() {
		/* Hide Spinner */
		LoadingUtil.getSharedInstance().setShowSpinner(false);
		
		// The spinner is turned off before the dialog, so a failed fetch does not leave it
		// showing.
		TalsaviaDialogUtil.showNetworkError(getTalsaviaActivity());
	}

}
