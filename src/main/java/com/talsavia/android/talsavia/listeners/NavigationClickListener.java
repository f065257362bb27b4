/*
 * Routes taps on navigation buttons by view id. Find-me starts the spinner and hands the activity
 * to FindMeUtil directly. The other ids pick a fragment that replaces the current one under its
 * simple class name.
 */
package com.talsavia.android.talsavia.listeners;

import android.os.Bundle;
import android.view.View;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.controllers.WebActivityController;
import com.talsavia.android.talsavia.fragments.OfferPagerFragment;
import com.talsavia.android.talsavia.fragments.OfferSearchFragment;
import com.talsavia.android.talsavia.fragments.RegionFragment;
import com.talsavia.android.talsavia.utils.FindMeUtil;
import com.talsavia.android.talsavia.utils.LoadingUtil;
import com.lorretor.android.util.StringUtils;

public class NavigationClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		TalsaviaActivity activity = (TalsaviaActivity)view.getContext(); 
		String url = null; 
		Class<?> frag = null;
		Bundle bundle = new Bundle(); 
		// Unmatched ids leave frag null, so no spinner is started.
		switch (view.getId()) {
		// Find-me leaves frag null, so the code after the switch does nothing more for it.
		case R.id.findme_btn:
			//init spinner for transition
			LoadingUtil.getSharedInstance().setShowSpinner(true);
			FindMeUtil.findMe(activity); 
			break; 
		case R.id.choose_btn:
			// Only this button sets ShowDetails in RegionFragment's arguments; explore and search
			// get an empty bundle.
			bundle.putBoolean("ShowDetails", true); 
			frag = RegionFragment.class; 
			break; 		
		case R.id.exploreBtn: 
			frag = OfferPagerFragment.class; 
			break; 
		case R.id.searchBtn: 		
			frag = OfferSearchFragment.class; 
			break; 
		}
		
		if(StringUtils.stringNotNullOrEmpty(url)){
			//init spinner for transition
			LoadingUtil.getSharedInstance().setShowSpinner(true);
			WebActivityController.openUrl(activity, url, true); 
		}else if(frag != null){
			//init spinner for transition
			LoadingUtil.getSharedInstance().setShowSpinner(true);
			activity.replaceFragment(frag, bundle, true, frag.getSimpleName()); 
		}	
	}	
}
