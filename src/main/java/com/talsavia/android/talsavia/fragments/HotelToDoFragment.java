/*
 * Shows a property's things-to-do search: a pager of distance options and, below a fixed header, a
 * list of categories. onCreate reads the search options from the "Options" argument, and
 * onCreateView gives copies of its two option lists to the pager and list adapters. A category tap
 * combines the current pager page and the tapped category into a mobile-site search URL.
 * onItemClick dereferences mOptions, so the argument must be present.
 */
package com.talsavia.android.talsavia.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.adapters.DistancePagerAdapter;
import com.talsavia.android.talsavia.adapters.ToDoAdapter;
import com.talsavia.android.talsavia.controllers.WebActivityController;
import com.talsavia.android.talsavia.generated.FragmentHotelTodo;
import com.talsavia.android.talsavia.model.LDOptionObject;
import com.talsavia.android.talsavia.model.SearchOptionsObject;
import com.talsavia.android.talsavia.providers.DestinationProvider;
import com.lorretor.android.util.StringUtils;

import java.util.ArrayList;

public class HotelToDoFragment extends TalsaviaFragment implements AdapterView.OnItemClickListener
{
	private FragmentHotelTodo viewGen;
	private DistancePagerAdapter mPagerAdapter;
	private ToDoAdapter mListAdapter;
	private SearchOptionsObject mOptions;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DestinationProvider.getSharedInstance();
		if (getArguments() != null && getArguments().containsKey("Options"))
		{
			mOptions = (SearchOptionsObject) getArguments().getSerializable("Options");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		viewGen = new FragmentHotelTodo(inflater, container);

		// set the font here
		Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ITCFranklinGothicStd-Med.otf");
		viewGen.title.setTypeface(typeface);

		if (mOptions != null && StringUtils.stringNotNullOrEmpty(mOptions.getPropertyName()))
		{
			viewGen.title.setText(mOptions.getPropertyName());
		}
		viewGen.distance_pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.distance_viewpager_margin));
		// Keeps up to three pages on each side of the current one alive.
		viewGen.distance_pager.setOffscreenPageLimit(3);
		mPagerAdapter = new DistancePagerAdapter();
		viewGen.distance_pager.setAdapter(mPagerAdapter);
		mListAdapter = new ToDoAdapter();
		String title = "Search the City";
		String subtext = "Select one of the categories below";
		mListAdapter.hasHeader(true);
		viewGen.list.setHeaderDividersEnabled(false);
		// The header is added as non-selectable, but it still occupies list position 0.
		viewGen.list.addHeaderView(mListAdapter.getHeader(getActivity(), title, subtext), null, false);

		viewGen.list.setAdapter(mListAdapter);
		viewGen.list.setOnItemClickListener(this);
		if (mOptions != null)
		{
			// ArrayList.clone is a shallow copy, so each adapter gets its own list holding the
			// same option objects.
			mPagerAdapter.setData((ArrayList<LDOptionObject>) mOptions.getLD().clone());
			mListAdapter.setData((ArrayList<LDOptionObject>) mOptions.getLDs().clone());
		}

		return viewGen.view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Subtracts one for the header row: the tapped position 1 is the adapter's item 0.
		LDOptionObject lds = mListAdapter.getItem(position - 1);
		// The distance is whichever pager page is showing when the category is tapped.
		LDOptionObject ld = mPagerAdapter.getItem(viewGen.distance_pager.getCurrentItem());

		// point the search action at the mobile site instead of the API host
		String baseUrl = mOptions.getSearchAction().replace("apistage.", "m.").replace("api.", "m.");

		// Adds the distance as LD and the category as LDs[], with the brackets percent-encoded.
		// Values "5" and "12" give "?LD=5&LDs%5B%5D=12".
		String url = baseUrl.concat("?LD=" + ld.getValue()).concat("&LDs%5B%5D=" + lds.getValue());

		WebActivityController.openUrl(getTalsaviaActivity(), url, true);
	}
}
