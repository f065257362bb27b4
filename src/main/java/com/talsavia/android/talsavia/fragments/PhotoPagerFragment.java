/*
 * Pages through photos fetched by the shared PhotoProvider for the "PhotoLink" argument.
 * onViewCreated and onResume register this fragment with that link, and onPause removes it.
 * photosReceived builds a new PhotoPagerAdapter on a copy of the list and opens it on the starting
 * photo. The first time, that is the "Photo" argument; after that it is mCurrentPhoto, which
 * onPageSelected keeps current.
 */
package com.talsavia.android.talsavia.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.android.talsavia.actionbar.ActionBarManager;
import com.talsavia.android.talsavia.actionbar.settings.DefaultActionBarSettings;
import com.talsavia.android.talsavia.adapters.PhotoPagerAdapter;
import com.talsavia.android.talsavia.generated.FragmentPhotoPager;
import com.talsavia.android.talsavia.model.PhotoObject;
import com.talsavia.android.talsavia.providers.PhotoProvider;
import com.lorretor.android.util.StringUtils;

import java.util.ArrayList;

public class PhotoPagerFragment extends TalsaviaFragment implements PhotoProvider.PhotoListener, ViewPager.OnPageChangeListener {
	
	private FragmentPhotoPager viewGen;
	private String mPhotoLink;
	/**
	 * Index of the photo on screen, applied each time a new adapter is built.
	 */
	private int mCurrentPhoto = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		viewGen = new FragmentPhotoPager(inflater, container);
		viewGen.photoViewPager.setOnPageChangeListener(this);
        
        return viewGen.view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		if (getArguments() != null && getArguments().containsKey("PhotoLink")) {
			mPhotoLink = getArguments().getString("PhotoLink");
	        // The link is kept in mPhotoLink so onResume can register again after onPause removed
	        // the listener.
	        PhotoProvider.getSharedInstance().setLink(mPhotoLink, this);
		}
	}

	@Override
    public void actionBarForFragment() {

        ActionBarManager.instance.applyActionBar(new DefaultActionBarSettings());
    }
	
	@Override
	public void photosReceived(ArrayList<PhotoObject> photos) {
		if (photos != null && photos.size() != 0) {
			// The adapter gets its own shallow copy, so items later added to or removed from the
			// received list do not reach it.
			viewGen.photoViewPager.setAdapter(new PhotoPagerAdapter((ArrayList<PhotoObject>) photos.clone()));
			
			if (getArguments() != null && getArguments().containsKey("Photo")) {
				PhotoObject photo = (PhotoObject) getArguments().getSerializable("Photo");
				// indexOf matches the passed photo against the received list by equals.
				mCurrentPhoto = photos.indexOf(photo);
				// Removed once used, so later deliveries, such as after a resume, stay on the
				// photo the user moved to instead of jumping back.
				getArguments().remove("Photo");
			}
			
			viewGen.photoViewPager.setCurrentItem(mCurrentPhoto);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		if (StringUtils.stringNotNullOrEmpty(mPhotoLink)) {
	        PhotoProvider.getSharedInstance().setLink(mPhotoLink, this);
		}
	}
	
	@Override 
    public void onPause(){
		super.onPause();
		// Stops provider callbacks while the fragment is paused.
		PhotoProvider.getSharedInstance().removeListener(this);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPhoto = position;
	}

}
