/*
 * Opens CountryFragment for a tapped region row. It passes the region name, read from the row's
 * displayed text, so the row must be a ListCellView. It also passes the details flag.
 */
package com.talsavia.android.talsavia.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.fragments.CountryFragment;
import com.talsavia.android.talsavia.utils.LoadingUtil;
import com.talsavia.android.talsavia.views.ListCellView;

public class RegionItemClickListener implements AdapterView.OnItemClickListener {

	private boolean mShowDetails = false; 
	/**
	 * The private no-argument constructor makes callers supply the details flag.
	 */
	private RegionItemClickListener(){}
	
	public RegionItemClickListener(boolean showDetails){
		mShowDetails = showDetails;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		//init spinner for transition
		LoadingUtil.getSharedInstance().setShowSpinner(true);		
		String region = ((ListCellView)view).getText().toString(); 
		Bundle bndl = new Bundle(); 
		bndl.putString("Region", region); 
		bndl.putBoolean("ShowDetails", mShowDetails);
		((TalsaviaActivity)view.getContext()).replaceFragment(CountryFragment.class, bndl, true, "CountryFragment"); 
		
	}

}
