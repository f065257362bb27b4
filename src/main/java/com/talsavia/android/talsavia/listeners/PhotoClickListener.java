/*
 * Opens PhotoPagerFragment when a photo view is tapped. The activity and photo link are fixed at
 * construction, while the PhotoObject comes from the tapped view's tag. That lets one listener
 * serve several photo views that share a link.
 */
package com.talsavia.android.talsavia.listeners;

import android.os.Bundle;
import android.view.View;

import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.fragments.PhotoPagerFragment;
import com.talsavia.android.talsavia.model.PhotoObject;
import com.talsavia.android.talsavia.utils.LoadingUtil;

public class PhotoClickListener implements View.OnClickListener {

	private TalsaviaActivity mActivity; 
	private String mPhotoLink; 
	
	public PhotoClickListener(TalsaviaActivity activity, String photoLink){
		mActivity = activity; 
		mPhotoLink = photoLink; 
	}
	
	@Override
	public void onClick(View view) {
		PhotoObject photo = (PhotoObject)view.getTag(); 	
		
		//init spinner for transition
		LoadingUtil.getSharedInstance().setShowSpinner(true);

		Class<?> frag = PhotoPagerFragment.class;
		Bundle bundle = new Bundle(); 
		bundle.putString("PhotoLink", mPhotoLink);
		bundle.putSerializable("Photo", photo);

		// This uses the stored activity rather than the view's context, so the tapped view's
		// context need not be a TalsaviaActivity.
		mActivity.replaceFragment(frag, bundle, true, frag.getSimpleName());	
		
	}
}
