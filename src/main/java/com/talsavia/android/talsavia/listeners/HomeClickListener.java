/*
 * Dispatches taps on the home screen's buttons by view id. Each case sets either a fragment class
 * or a URL made by appending a path string to the api_mobile base string. A URL, if set, wins and
 * opens through WebActivityController. Otherwise the fragment replaces the current one, with its
 * simple class name as the tag. An id matching no case leaves both null, so nothing happens and no
 * spinner starts.
 */
package com.talsavia.android.talsavia.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.controllers.WebActivityController;
import com.talsavia.android.talsavia.fragments.AtHotelFragment;
import com.talsavia.android.talsavia.fragments.OfferFragment;
import com.talsavia.android.talsavia.fragments.RegionFragment;
import com.talsavia.android.talsavia.fragments.SettingsFragment;
import com.talsavia.android.talsavia.utils.LoadingUtil;
import com.lorretor.android.util.StringUtils;

public class HomeClickListener implements View.OnClickListener {
	
	@Override
	public void onClick(View view) {
		Context context = view.getContext(); 
		String url = null; 
		Class<?> frag = null; 
		// This bundle stays empty, because no case adds arguments to it.
		Bundle bundle = new Bundle(); 
		
		switch (view.getId()) {
		case R.id.findHotelBtn:
		    frag = RegionFragment.class;
		    break;			
		case R.id.atHotelBtn:
		    frag = AtHotelFragment.class;
		    break;			
		case R.id.profileBtn:
		    url = context.getString(R.string.api_mobile).concat(context.getString(R.string.LoyaltyPathUrl));
		    break;
		case R.id.reservationBtn:
		    url = context.getString(R.string.api_mobile).concat(context.getString(R.string.MyReservationsUrlPath));
		    break;
		case R.id.availabilityBtn:
		    url = context.getString(R.string.api_mobile).concat(context.getString(R.string.CheckAvailabilityUrlPath));
		    break;
		case R.id.offersBtn:
		    frag = OfferFragment.class;
			break;
		case R.id.settingsBtn:
		    frag = SettingsFragment.class;
			break;
		}
		
		// Fragment cases leave url null and so reach the else branch.
		if(StringUtils.stringNotNullOrEmpty(url)) {
            //init spinner for transition
            LoadingUtil.getSharedInstance().setShowSpinner(true);
            WebActivityController.openUrl((TalsaviaActivity) context, url, true);
		} else if (frag != null) {
		    //init spinner for transition
		    LoadingUtil.getSharedInstance().setShowSpinner(true);
		    ((TalsaviaActivity) context).replaceFragment(frag, bundle, true, frag.getSimpleName());
		}
	}
}
