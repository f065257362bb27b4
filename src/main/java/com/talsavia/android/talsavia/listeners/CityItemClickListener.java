/*
 * Handles a tap on a city row by looking up the city named in the row view's tag in the shared
 * DestinationProvider, then routing by how many properties it has. A city with exactly one
 * property jumps straight to that hotel's details through RelayUtil. Any other non-null property
 * list opens PropertyFragment, passing the city, its property count and the details flag. Both
 * routes turn on the shared loading spinner before navigating.
 */
package com.talsavia.android.talsavia.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.fragments.PropertyFragment;
import com.talsavia.android.talsavia.model.CityObject;
import com.talsavia.android.talsavia.model.PropertyObject;
import com.talsavia.android.talsavia.providers.DestinationProvider;
import com.talsavia.android.talsavia.utils.LoadingUtil;
import com.talsavia.android.talsavia.utils.RelayUtil;

import java.util.ArrayList;

public class CityItemClickListener implements AdapterView.OnItemClickListener {

	private String mRegion; 
	private boolean mShowDetails = false; 
	
	public CityItemClickListener(String region, boolean showDetails){
		mRegion = region; 
		mShowDetails = showDetails; 
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		String cityName = (String)view.getTag(); 
		CityObject city = DestinationProvider.getSharedInstance().getCity(cityName); 
		// An unknown name (null city) or a null property list does nothing at all, so no spinner
		// is started.
		if(city != null){
			ArrayList<PropertyObject> properties = city.getProperties(); 
			if(properties != null && properties.size() == 1){
				PropertyObject property = properties.get(0); 				
				LoadingUtil.getSharedInstance().setShowSpinner(true);		
				// The view's context must be a TalsaviaActivity, or this cast throws.
				RelayUtil.hotelDetailJump((TalsaviaActivity)view.getContext(), property, mShowDetails);
			}else if(properties != null){
				// An empty list also lands here, so PropertyFragment receives propertyNumber 0.
				LoadingUtil.getSharedInstance().setShowSpinner(true);		
				Bundle bndl = new Bundle(); 
				bndl.putSerializable("City", city); 
				bndl.putInt("propertyNumber", properties.size()); 
				bndl.putBoolean("ShowDetails", mShowDetails);			
				((TalsaviaActivity)view.getContext()).replaceFragment(PropertyFragment.class, bndl, true, "PropertyFragment"); 	
			}
			
		}
		
	}

}
