/*
 * Handles a tap on an offer category tile whose view tag holds an OfferCategoryObject. Every
 * category except Featured Offers opens OfferListFragment with the category as its argument. The
 * Featured Offers category, matched without regard to case, instead opens its detail URL in the
 * web view.
 */
package com.talsavia.android.talsavia.listeners;

import android.os.Bundle;
import android.view.View;

import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.controllers.WebActivityController;
import com.talsavia.android.talsavia.fragments.OfferListFragment;
import com.talsavia.android.talsavia.model.OfferCategoryObject;
import com.talsavia.android.talsavia.utils.LoadingUtil;

public class OfferPagerClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		OfferCategoryObject category = (OfferCategoryObject)view.getTag(); 
		if(!category.getCategoryName().equalsIgnoreCase("Featured Offers")){
			//init spinner for transition
			LoadingUtil.getSharedInstance().setShowSpinner(true);
			Bundle bndl = new Bundle(); 
			bndl.putSerializable("Category", category);
			((TalsaviaActivity)view.getContext()).replaceFragment(OfferListFragment.class, bndl, true, 
				OfferListFragment.class.getSimpleName()); 
		}else{
			//init spinner for transition
			LoadingUtil.getSharedInstance().setShowSpinner(true);
			// Replaces every occurrence of apistage. and then api. with m., so for example
			// apistage.example.com/x becomes m.example.com/x.
			String url = category.getDetail().replace("apistage.", "m.").replace("api.", "m."); 
			WebActivityController.openUrl((TalsaviaActivity) view.getContext(), url, true); 
		}
	}
}
