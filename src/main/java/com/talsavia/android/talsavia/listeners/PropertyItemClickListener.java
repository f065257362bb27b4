package com.talsavia.android.talsavia.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.model.PropertyObject;
import com.talsavia.android.talsavia.utils.LoadingUtil;
import com.talsavia.android.talsavia.utils.RelayUtil;

/**
 * Opens hotel detail for a tapped property row.
 */
public class PropertyItemClickListener implements AdapterView.OnItemClickListener {

	
	private boolean mShowDetail; 
	
	/**
	 * Private so the detail flag must always be given explicitly.
	 */
	private PropertyItemClickListener(){}
	
	public PropertyItemClickListener(boolean showDetail){
		mShowDetail = showDetail; 
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		//init spinner for transition
		LoadingUtil.getSharedInstance().setShowSpinner(true);		

		// The row's tag must be a PropertyObject, and the view's context must be a
		// TalsaviaActivity.
		PropertyObject property = (PropertyObject)view.getTag(); 
		RelayUtil.hotelDetailJump((TalsaviaActivity)view.getContext(), property, mShowDetail); 
	}

}
