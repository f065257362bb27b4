/*
 * Pages through the offer categories held by the shared OffersProvider. The adapter is made in
 * onCreate so it outlives view rebuilds. onViewCreated fills it from the provider's stored
 * categories and registers this fragment for category callbacks, and onDestroyView unregisters it.
 * Pausing detaches the adapter and resuming reattaches it on mLastPage, which onPageSelected keeps
 * current. A category update refills the pager or, if it is empty, shows a parsing error.
 */
package com.talsavia.android.talsavia.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.adapters.OfferPagerAdapter;
import com.talsavia.android.talsavia.generated.FragmentOfferpager;
import com.talsavia.android.talsavia.listeners.OfferPagerClickListener;
import com.talsavia.android.talsavia.model.OfferCategoryObject;
import com.talsavia.android.talsavia.providers.OffersProvider;
import com.talsavia.android.talsavia.utils.TalsaviaDialogUtil;

import java.util.ArrayList;

public class OfferPagerFragment extends TalsaviaFragment implements OffersProvider.OfferCategoriesListener, ViewPager.OnPageChangeListener {

	private FragmentOfferpager viewGen;
	private OfferPagerAdapter mAdapter;
	
	/**
	 * Index of the last selected page, starting at 0 and applied again each time the adapter is
	 * reattached in onResume.
	 */
	private int mLastPage = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mAdapter = new OfferPagerAdapter();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		viewGen = new FragmentOfferpager(inflater, container);
		
		// Keeps up to two pages on each side of the current one alive.
		viewGen.pager.setOffscreenPageLimit(2);
		viewGen.pager.setAdapter(mAdapter);
		viewGen.pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.offer_viewpager_margin));
		
		// set click listener
		OfferPagerClickListener clickListener = new OfferPagerClickListener();
		viewGen.pager.setOnClickListener(clickListener);
		viewGen.pager.setOnPageChangeListener(this);
		
		// return view
		return viewGen.view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		mAdapter.setData(OffersProvider.getSharedInstance().getCategories());
		OffersProvider.getSharedInstance().setOffersListener(this);
	}
	
	@Override
	public void onDestroyView() {
		// Cleared before the view goes, so category callbacks stop reaching this fragment once its
		// pager is torn down.
		OffersProvider.getSharedInstance().setOffersListener(null);
		super.onDestroyView();
	}
	
	@Override
	public void categoriesUpdated() {
		ArrayList<OfferCategoryObject> categories = OffersProvider.getSharedInstance().getCategories();
		
		// A null or empty list counts as a parse failure, and the pager keeps its previous data.
		if (categories != null && categories.size() != 0) {
			mAdapter.setData(categories);
		}
		else {
			TalsaviaDialogUtil.showDialog(getTalsaviaActivity(), R.string.app_name, R.string.parsing_error);
		}
	}

	@Override
	public void categoriesFailed() {
		// The network error only shows while the adapter holds fewer than two pages. For example,
		// a count of 1 shows the dialog, while 3 keeps the stored categories on screen without
		// one.
		if (mAdapter.getCount() < 2) {
			TalsaviaDialogUtil.showNetworkError(getTalsaviaActivity());
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reattaches the adapter that onPause removed, then puts the pager back on the page last
		// selected.
		viewGen.pager.setAdapter(mAdapter);
		viewGen.pager.setCurrentItem(mLastPage);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Detached while paused and set again in onResume.
		viewGen.pager.setAdapter(null);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageSelected(int position) {
		mLastPage = position;
	}

	/**
	 * Search-category callbacks of the listener interface need no action on this screen.
	 */
	@Override
	public void searchCategoriesUpdated() {}

	@Override
	public void searchCategoriesFailed() {}

}
