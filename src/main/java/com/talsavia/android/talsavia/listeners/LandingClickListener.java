/*
 * Handles the landing screen's three buttons by view id. Sign-in and enrollment open web pages
 * built from the api_mobile base string plus a path, while skip goes to HomeFragment. Each branch
 * starts the loading spinner before navigating.
 */
package com.talsavia.android.talsavia.listeners;

import android.content.Context;
import android.view.View;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.controllers.WebActivityController;
import com.talsavia.android.talsavia.fragments.HomeFragment;
import com.talsavia.android.talsavia.providers.UserSettings;
import com.talsavia.android.talsavia.utils.LoadingUtil;

public class LandingClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		Context context = view.getContext();
				
		switch(view.getId()){
		
			case R.id.loginBtn:		
				//init spinner for transition
				LoadingUtil.getSharedInstance().setShowSpinner(true);
				String url = context.getString(R.string.api_mobile).concat(context.getString(R.string.SignInPathUrl));
				// Sign-in is the only branch that forwards stored credentials, through the
				// five-argument openUrl overload.
				String credentials = UserSettings.getCredentials();
				WebActivityController.openUrl((TalsaviaActivity)context, url, credentials, true, true);
				break; 
				
			// Skip passes null arguments and false as the third replaceFragment argument, where
			// the other listeners here pass true.
			case R.id.skipBtn:
				//init spinner for transition
				LoadingUtil.getSharedInstance().setShowSpinner(true);
				((TalsaviaActivity)context).replaceFragment(HomeFragment.class, null, false, "HomeFragment"); 
				break; 
				
			case R.id.joinBtn: 
				//init spinner for transition
				LoadingUtil.getSharedInstance().setShowSpinner(true);
				// This reuses the url local declared in the login case; all cases of a Java switch
				// share one scope, so it is assigned here rather than redeclared.
				url = context.getString(R.string.api_mobile).concat(context.getString(R.string.LoyaltyEnrollmentPathUrl));
				WebActivityController.openUrl((TalsaviaActivity)context, url, true, true); 
				break; 			
		}		
	}
}
