/*
 * Builds an offer search form with category, destination and hotel spinners, from and to date
 * fields that open a calendar, and a search button. mSearch, made in onCreate, collects each
 * choice. Spinner selections set the category, region and property with its city code, and
 * dateSelected sets the dates. Picking a destination reloads the hotel spinner and takes its first
 * hotel. The search button hands mSearch to OfferSearchUtil.offerFinder, and finderSuccess opens
 * OfferSearchListFragment with the offers found or shows an error. The arrow icon of each spinner
 * switches between open and closed images.
 */
package com.talsavia.android.talsavia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.adapters.CategorySpinnerAdapter;
import com.talsavia.android.talsavia.adapters.DestinationSpinnerAdapter;
import com.talsavia.android.talsavia.adapters.HotelSpinnerAdapter;
import com.talsavia.android.talsavia.generated.FragmentOffersearch;
import com.talsavia.android.talsavia.model.OfferObject;
import com.talsavia.android.talsavia.model.OfferSearchObject;
import com.talsavia.android.talsavia.model.PropertyObject;
import com.talsavia.android.talsavia.providers.OfferDestinationProvider;
import com.talsavia.android.talsavia.providers.OffersProvider;
import com.talsavia.android.talsavia.utils.CalendarUtil;
import com.talsavia.android.talsavia.utils.TalsaviaDialogUtil;
import com.talsavia.android.talsavia.utils.OfferSearchUtil;
import com.talsavia.android.talsavia.widgets.CustomSpinner;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class OfferSearchFragment extends TalsaviaFragment implements View.OnClickListener, OffersProvider.OfferFinderListener, AdapterView.OnItemSelectedListener,
																	 OfferSearchUtil.OfferSearchListener, CalendarUtil.CalendarListener, CustomSpinner.OnSpinnerEventsListener{

	private FragmentOffersearch viewGen;
	
	private OfferSearchObject mSearch;
	/**
	 * View id of the date field whose calendar is open, or 0 when none is. dateSelected reads it
	 * and then resets it.
	 */
	private int mCurrentCalendar = 0;
	private HotelSpinnerAdapter mHotelAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mSearch = new OfferSearchObject();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		viewGen = new FragmentOffersearch(inflater, container);

		/* Categories Spinner */
		CategorySpinnerAdapter categoryAdapter = new CategorySpinnerAdapter();
		// The category adapter is passed to the provider as its listener, so the provider's
		// category callbacks go to it. onDestroy clears it.
		OffersProvider.getSharedInstance().setOffersListener(categoryAdapter);
		viewGen.category_spinner.setAdapter(categoryAdapter);
		viewGen.category_spinner.setOnItemSelectedListener(this);
		viewGen.category_spinner.setSpinnerEventsListener(this);
		
		/* Destinations Spinner */
		DestinationSpinnerAdapter destinationAdapter = new DestinationSpinnerAdapter();
		// The destination adapter is passed to the destination provider as its listener, so
		// destination callbacks go to it.
		OfferDestinationProvider.getSharedInstance().setDestinationOfferListener(destinationAdapter);
		viewGen.destination_spinner.setAdapter(destinationAdapter);
		viewGen.destination_spinner.setOnItemSelectedListener(this);
		viewGen.destination_spinner.setSpinnerEventsListener(this);
		
		/* Hotels Spinner */
		mHotelAdapter = new HotelSpinnerAdapter();
		viewGen.hotel_spinner.setAdapter(mHotelAdapter);
		viewGen.hotel_spinner.setOnItemSelectedListener(this);
		viewGen.hotel_spinner.setSpinnerEventsListener(this);
		
		/* Date */
		viewGen.rolodex.setOnClickListener(this);
		viewGen.toRolodex.setOnClickListener(this);
		
		// Search button
		viewGen.search_btn.setOnClickListener(this);
		
		// return view
		return viewGen.view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// mSearch is made in onCreate and outlives the view, so a rebuilt view shows the dates
		// already chosen.
		if (mSearch != null) {
			viewGen.rolodex.setDate(mSearch.getFromDateRaw());
			viewGen.toRolodex.setDate(mSearch.getToDateRaw());
		}
	}
	
	@Override
	public void onDestroy() {
		// Undoes the category listener set in onCreateView.
		OffersProvider.getSharedInstance().setOffersListener(null);
		
		super.onDestroy();
	}
	
	@Override
	public void finderSuccess(ArrayList<OfferObject> offers) {

		// An empty result shows a modify-search message. Otherwise the offers go to the list
		// screen under "Offers", which that screen loads directly, along with the category text
		// and hotel name.
		if (offers.size() != 0) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("Offers", offers);
			bundle.putString("CategoryText", mSearch.getCategory());
			bundle.putString("Hotel", mSearch.getPropertyName());
			replaceFragment(OfferSearchListFragment.class, bundle, true, OfferSearchListFragment.class.getSimpleName());
		}
		else {
			TalsaviaDialogUtil.showDialog(getTalsaviaActivity(), R.string.app_name, R.string.error_modify_offers);
		}
	}

	@Override
	public void finderFailed() {
		TalsaviaDialogUtil.showNetworkError(getTalsaviaActivity());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rolodex:
			/* Remember which date field opened the calendar */
			mCurrentCalendar = v.getId();

			// The calendar opens on the field's current date, and its choice comes back through
			// dateSelected.
			CalendarUtil.showCalendar(getFragmentManager(), this, viewGen.rolodex.getDate());
			break;
		case R.id.toRolodex:
			/* Remember which date field opened the calendar */
			mCurrentCalendar = v.getId();

			CalendarUtil.showCalendar(getFragmentManager(), this, viewGen.toRolodex.getDate());
			break;		
		case R.id.search_btn:
			// Sends the current mSearch. The result comes back through finderSuccess, finderFailed
			// or searchFailed.
			OfferSearchUtil.offerFinder(mSearch, getTalsaviaActivity(), this);
			break;
		default:
			break;
		}
	}
	
	private void setHotelAdapter(String region) {
		// region is null when the destination prompt row is chosen.
		mHotelAdapter.setData(region);
		
		// The first row of the reloaded hotel list becomes the chosen property. If that item is
		// null, setSearchData clears the property.
		PropertyObject property = (PropertyObject) mHotelAdapter.getItem(0);
		setSearchData(property);
	}
	
	/**
	 * A non-null property sets the property and the city code looked up from the current region
	 * and that property. A null one clears the property and sets the city code to -1.
	 */
	private void setSearchData(PropertyObject property) {
		if (mSearch != null) {
			if (property != null) {
				mSearch.setProperty(property);
				int cityCode = OfferDestinationProvider.getSharedInstance().getCityCode(mSearch.getRegion(), property);
				mSearch.setCityCode(cityCode);
			}
			else {
				mSearch.setProperty();
				mSearch.setCityCode(-1);
			}
		}
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		
		// Without a row view the selection leaves mSearch unchanged.
		if (view != null) {
			String tag;
			switch (parent.getId()) {
			case R.id.category_spinner:
				// Category row 0 is the prompt: no category.
				tag = position != 0 ? (String) view.getTag() : null;
				mSearch.setCategory(tag);
				break;
			case R.id.destination_spinner:
				// As with categories, row 0 is the prompt and gives a null region, which also
				// reloads the hotel spinner for no region.
				if (position != 0) {
					tag = (String) view.getTag();
				}
				else {
					tag = null;
				}
				mSearch.setRegion(tag);
				setHotelAdapter(tag);
				break;
			case R.id.hotel_spinner:
				// The hotel list has no prompt row: row 0 is a hotel too.
				PropertyObject property = (PropertyObject) view.getTag();
				
				// A row with no property tag keeps the previously chosen property.
				if (property != null) {
					setSearchData(property);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}

	@Override
	public void searchFailed(OfferSearchUtil.FailType failType) {
		// Dialogs are only shown while an activity is attached and not finishing.
		if (getTalsaviaActivity() != null && !getTalsaviaActivity().isFinishing()) {
			switch (failType) {
			// Only NO_RESULTS gets its own message. Every other fail type shows the network error.
			case NO_RESULTS:
				TalsaviaDialogUtil.showDialog(getTalsaviaActivity(), getString(R.string.app_name), getString(R.string.error_no_offers));
				break;
			default:
				TalsaviaDialogUtil.showNetworkError(getTalsaviaActivity());
				break;
			}
		}
	}

	@Override
	public void dateSelected(DateTime date) {
		
		// A new from date also moves the to date to the same day.
		if (mCurrentCalendar == R.id.rolodex) {
			mSearch.setFromDate(date);
			mSearch.setToDate(date);
			viewGen.rolodex.setDate(date);
			viewGen.toRolodex.setDate(date);
		}
		else if (mCurrentCalendar == R.id.toRolodex) {
			mSearch.setToDate(date);
			viewGen.toRolodex.setDate(date);
		}
		
		// Reset so that a later dateSelected with no open field changes nothing.
		mCurrentCalendar = 0;
	}

	@Override
	public void onSpinnerOpened(Spinner spinner) {
		// The arrow image is looked up inside the spinner's own view, so each spinner switches
		// only its own icon.
		ImageView image = spinner.findViewById(R.id.arrow);
		image.setImageResource(R.drawable.dropdown_minus);
	}

	@Override
	public void onSpinnerClosed(Spinner spinner) {
		ImageView image = spinner.findViewById(R.id.arrow);
		image.setImageResource(R.drawable.dropdown_cross);
	}
}
