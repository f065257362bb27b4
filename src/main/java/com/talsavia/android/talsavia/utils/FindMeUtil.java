/*
 * Finds the catalogue city the user is currently in and opens its property list. findMe takes the
 * current location and reverse-geocodes it into up to ten addresses. findHotels then scans every
 * region's cities from DestinationProvider for the first city whose name matches, ignoring case,
 * the locality of any address. A match opens PropertyFragment for that city. A missing location, a
 * geocoder IOException or a failed match hides the spinner and shows a dialog, while an empty
 * geocoder answer does nothing.
 */
package com.talsavia.android.talsavia.utils;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.fragments.PropertyFragment;
import com.talsavia.android.talsavia.model.CityObject;
import com.talsavia.android.talsavia.providers.DestinationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class FindMeUtil {

	public static void findMe(TalsaviaActivity talsaviaActivity) {
		
		Location location = talsaviaActivity.getLocationModule().getCurrentLocation();
		
		if (location != null) {
			try {
				Geocoder geo = new Geocoder(talsaviaActivity);
				// getFromLocation is a synchronous lookup, so it runs on the caller's thread.
				List<Address> addressList = geo.getFromLocation(location.getLatitude(), location.getLongitude(), 10);
				
				// When no address comes back (the geocoder may answer null), neither results nor an
				// error are shown.
				if (addressList != null && addressList.size() != 0) {
					findHotels(talsaviaActivity, addressList);
				}
			} catch (IOException e) {
				displayError(talsaviaActivity, R.string.error_no_location);
            }

        } else {
            displayError(talsaviaActivity, R.string.error_no_location);
        }
	}

	private static void findHotels(TalsaviaActivity talsaviaActivity, List<Address> addressList) {
		
		HashMap<String, ArrayList<CityObject>> regions = DestinationProvider.getSharedInstance().getCities();
		Set<String> keys = regions.keySet();
		
		CityObject imInCity = null;
		
		// HashMap iteration order is unspecified, so when several cities match, which one is
		// chosen is not fixed.
		for (String key : keys) {
			ArrayList<CityObject> cities = regions.get(key);
			
			for (CityObject city : cities) {
				if (matchCity(city, addressList)) {
					imInCity = city;
					break;
				}
			}
			
			// The inner break leaves only the city loop, and this check ends the region loop as
			// well.
			if (imInCity != null) {
				break;
			}
		}
		
		if (imInCity != null) {
			showResults(talsaviaActivity, imInCity);
		}
		else {
			displayError(talsaviaActivity, R.string.error_no_hotels);
		}
	}

	private static boolean matchCity(CityObject city, List<Address> addressList) {
		boolean match = false;
		
		for (Address address : addressList) {
			// When getLocality returns null, equalsIgnoreCase returns false rather than throwing,
			// and the next address is tried.
			if (city.getCityName().equalsIgnoreCase(address.getLocality())) {
				match = true;
				break;
			}
		}
		
		return match;
	}

	private static void showResults(TalsaviaActivity talsaviaActivity, CityObject city) {
		
		Bundle bndl = new Bundle();
		bndl.putSerializable("City", city);
		bndl.putBoolean("ShowDetails", true);

		talsaviaActivity.replaceFragment(PropertyFragment.class, bndl, true, "PropertyFragment");
    }
	
	private static void displayError(TalsaviaActivity talsaviaActivity, int errorMsg) {
		String title = talsaviaActivity.getString(R.string.app_name);
		String body = talsaviaActivity.getString(errorMsg);
		// Hides the spinner before the dialog so that a failed lookup does not leave the loading
		// indicator on screen.
		LoadingUtil.getSharedInstance().setShowSpinner(false);
		TalsaviaDialogUtil.showDialog(talsaviaActivity, title, body);
	}
}
