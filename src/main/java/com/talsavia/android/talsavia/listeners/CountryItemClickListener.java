/*
 * Handles a tap on a country row by opening CityFragment for that country. The country name is
 * read from the row's displayed text rather than from a tag, so the row view must be a
 * ListCellView. The region and details flag given at construction are passed along in the fragment
 * bundle.
 */
package com.talsavia.android.talsavia.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.fragments.CityFragment;
import com.talsavia.android.talsavia.utils.LoadingUtil;
import com.talsavia.android.talsavia.views.ListCellView;

public class CountryItemClickListener implements AdapterView.OnItemClickListener {

	private String mRegion; 
	private boolean mShowDetails = false; 
	
	public CountryItemClickListener(boolean showDetails, String region){
		mShowDetails = showDetails; 
		mRegion = region; 
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		LoadingUtil.getSharedInstance().setShowSpinner(true);		
		String country = ((ListCellView)view).getText().toString(); 
		Bundle bndl = new Bundle(); 
		bndl.putString("Country", country); 
		bndl.putString("Region", mRegion); 
		bndl.putBoolean("ShowDetails", mShowDetails);
		((TalsaviaActivity)view.getContext()).replaceFragment(CityFragment.class, bndl, true, "CityFragment"); 
	}

}
