/*
 * Opens OfferDetailsFragment for a tapped offer row. The row view's tag must hold the OfferObject,
 * which goes into the bundle as the Serializable Offer argument. The spinner is started before the
 * tag is read.
 */
package com.talsavia.android.talsavia.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.fragments.OfferDetailsFragment;
import com.talsavia.android.talsavia.model.OfferObject;
import com.talsavia.android.talsavia.utils.LoadingUtil;

public class OfferListClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//init spinner for transition
		LoadingUtil.getSharedInstance().setShowSpinner(true);		
		OfferObject offer = (OfferObject)view.getTag(); 
		Bundle bndl = new Bundle(); 
		bndl.putSerializable("Offer", offer);
		((TalsaviaActivity)view.getContext()).replaceFragment(OfferDetailsFragment.class, bndl, true, "OfferDetailsFragment"); 
	}

}
