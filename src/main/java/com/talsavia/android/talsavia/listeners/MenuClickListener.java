/*
 * Handles taps in the drawer's menu list. The tapped position indexes the menuitems string array,
 * and that item's text is matched against fixed labels, so the array and these case strings must
 * stay in step. URL entries open a page built from the api_mobile base plus a path. Fragment
 * entries first pop the back stack to the HomeFragment entry and then push the chosen fragment.
 */
package com.talsavia.android.talsavia.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.controllers.WebActivityController;
import com.talsavia.android.talsavia.fragments.AtHotelFragment;
import com.talsavia.android.talsavia.fragments.OfferFragment;
import com.talsavia.android.talsavia.fragments.RegionFragment;
import com.talsavia.android.talsavia.fragments.SettingsFragment;
import com.talsavia.android.talsavia.utils.LoadingUtil;
import com.lorretor.android.util.StringUtils;

public class MenuClickListener implements AdapterView.OnItemClickListener {
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {		
		TalsaviaActivity activity = (TalsaviaActivity) parent.getContext();
		String[] categories = activity.getResources().getStringArray(R.array.menuitems);

		String url = null; 
		Class<?> frag = null; 
		Bundle bundle = new Bundle(); 
		// Several labels share a target: Offers and Packages both open OfferFragment, Interests
		// and Explore open the same URL, and Profile and Loyalty both use LoyaltyPathUrl. A label
		// with no case only closes the drawer.
		switch (categories[position]) {
		case "Find a Hotel":
			frag = RegionFragment.class; 
			break;
		case "At the Hotel":
			frag = AtHotelFragment.class; 
			break; 
		case "Profile":
			url = activity.getString(R.string.api_mobile).concat(activity.getString(R.string.LoyaltyPathUrl));
			break;
		case "Reservations": 
			url = activity.getString(R.string.api_mobile).concat(activity.getString(R.string.MyReservationsUrlPath));
			break; 
		case "Availability": 
			url = activity.getString(R.string.api_mobile).concat(activity.getString(R.string.CheckAvailabilityUrlPath));
			break; 
		case "Offers":
		case "Packages": 
			frag = OfferFragment.class; 
			break; 
		case "Loyalty": 
			url = activity.getString(R.string.api_mobile).concat(activity.getString(R.string.LoyaltyPathUrl));
			break; 
		case "Interests":
		case "Explore": 		
			url = activity.getString(R.string.api_mobile).concat(activity.getString(R.string.InterestsUrlPath));
			break; 
		case "Settings": 
			frag = SettingsFragment.class; 
			break;
		}
		if(StringUtils.stringNotNullOrEmpty(url)) {
			//init spinner for transition
			LoadingUtil.getSharedInstance().setShowSpinner(true);
			WebActivityController.openUrl(activity, url, true);
		} else if (frag != null) {
			//init spinner for transition
			LoadingUtil.getSharedInstance().setShowSpinner(true); 
			// Flag 0 pops down to, but keeps, the entry named HomeFragment, so menu screens do not
			// pile up on each other.
			activity.getSupportFragmentManager().popBackStack("HomeFragment", 0);
			activity.replaceFragment(frag, bundle, true, frag.getSimpleName());
		}
		// This runs on every tap, even when no label matched.
		activity.closeDrawer();
	}
}
