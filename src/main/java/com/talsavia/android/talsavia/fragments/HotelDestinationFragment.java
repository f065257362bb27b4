/*
 * Shows a hotel's page: its name as the title, an expandable list of nearby things to do, and a
 * weather panel. Search options arrive serialized in the arguments and are read in onCreate so
 * onCreateView can fill the title and adapter. Weather is requested once the view exists, using
 * the property code argument. It arrives asynchronously in onWeather and is cached so that other
 * code can reapply it through refreshWeather. Tapping the search-city view opens HotelToDoFragment
 * with the same options.
 */
package com.talsavia.android.talsavia.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.adapters.HotelDestinationAdapter;
import com.talsavia.android.talsavia.generated.FragmentHotelDestination;
import com.talsavia.android.talsavia.listeners.HotelDestinationChildClickListener;
import com.talsavia.android.talsavia.model.SearchOptionsObject;
import com.talsavia.android.talsavia.model.WeatherObject;
import com.talsavia.android.talsavia.providers.DestinationProvider;
import com.talsavia.android.talsavia.providers.WeatherProvider;
import com.talsavia.android.talsavia.views.ListHeaderView;
import com.lorretor.android.util.StringUtils;

public class HotelDestinationFragment extends TalsaviaFragment implements View.OnClickListener, WeatherProvider.WeatherListener
{

	private FragmentHotelDestination viewGen;

	/**
	 * Null when the arguments carry no "Options"; then the title keeps its layout text, the list
	 * stays empty and clicks on search_city do nothing.
	 */
	private SearchOptionsObject mOptions;

	private HotelDestinationAdapter mAdapter;

	/**
	 * Last weather delivered by WeatherProvider; null until a callback arrives or when the
	 * callback passes null.
	 */
	private WeatherObject mWeather;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		DestinationProvider.getSharedInstance();

		//Retrieve bundle
		if (this.getArguments() != null)
		{
			if (getArguments().containsKey("Options"))
			{
				mOptions = (SearchOptionsObject) getArguments().getSerializable("Options");
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		viewGen = new FragmentHotelDestination(inflater, container);

		// The font is loaded from the app assets every time the view is created, not cached
		// between creations.
		final Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ITCFranklinGothicStd-Med.otf");
		viewGen.title.setTypeface(typeface);

		if (mOptions != null && StringUtils.stringNotNullOrEmpty(mOptions.getPropertyName()))
		{
			viewGen.title.setText(mOptions.getPropertyName());
		}

		mAdapter = new HotelDestinationAdapter();

		if (mOptions != null)
		{
			mAdapter.setData(mOptions.getCloseBy());
		}

		// Passing null removes the default expand and collapse arrows from the groups.
		viewGen.todo_list.setGroupIndicator(null);

		viewGen.todo_list.setOnChildClickListener(new HotelDestinationChildClickListener());

		final String title = getString(R.string.things_todo);
		final ListHeaderView header = new ListHeaderView(getActivity());
		// Null is passed for the header's second text argument.
		header.setText(title, null);

		// The header is added before setAdapter, the order older ListView versions require, and
		// the false flag makes it unselectable.
		viewGen.todo_list.addHeaderView(header, null, false);
		viewGen.todo_list.setAdapter(mAdapter);

		viewGen.search_city.setOnClickListener(this);

		return viewGen.view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		if (getArguments() != null)
		{
			if (getArguments().containsKey("PropertyCode"))
			{
				String code = getArguments().getString("PropertyCode");
				// Only requested when "PropertyCode" is present; without it the weather panel
				// keeps its layout visibility because setWeather is never called.
				WeatherProvider.getSharedInstance().requestWeather(code, this);
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		if (mOptions != null)
		{
			final Bundle bndl = new Bundle();
			bndl.putSerializable("Options", mOptions);

			final Class<HotelToDoFragment> frag = HotelToDoFragment.class;
			// The true argument and the class's simple name as tag are passed through to
			// replaceFragment, together with the same options bundle.
			replaceFragment(frag, bndl, true, frag.getSimpleName());
		}
	}

	@Override
	public void onWeather(WeatherObject weather)
	{
		mWeather = weather;

		setWeather();
	}

	private void setWeather()
	{
		int visible = View.GONE;

		if (mWeather != null)
		{
			// A null weather hides the panel; a non-null one fills it and makes it visible.
			visible = View.VISIBLE;
			mWeather.getIcon();

			viewGen.weather.setData(mWeather);
		}

		viewGen.weather.setVisibility(visible);
	}

	public WeatherObject getWeatherObject()
	{
		return mWeather;
	}

	/**
	 * Reapplies the cached weather to the panel without a new request, e.g. after outside code has
	 * changed what the panel should show.
	 */
	public void refreshWeather()
	{
		setWeather();
	}
}
