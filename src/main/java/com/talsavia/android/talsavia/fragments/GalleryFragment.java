/*
 * Shows a grid of photos fetched for a link passed in the fragment arguments. The link is read
 * once the view exists. Each resume hands it to the shared PhotoProvider with this fragment as
 * listener, and each pause unregisters it. Results arrive in photosReceived, which filters them
 * and installs a fresh PhotoAdapter on the grid.
 */
package com.talsavia.android.talsavia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.android.talsavia.actionbar.ActionBarManager;
import com.talsavia.android.talsavia.actionbar.settings.DefaultActionBarSettings;
import com.talsavia.android.talsavia.adapters.PhotoAdapter;
import com.talsavia.android.talsavia.generated.FragmentGallery;
import com.talsavia.android.talsavia.model.PhotoObject;
import com.talsavia.android.talsavia.providers.PhotoProvider;
import com.lorretor.android.util.StringUtils;

import java.util.ArrayList;

public class GalleryFragment extends TalsaviaFragment implements PhotoProvider.PhotoListener
{
	private FragmentGallery viewGen;

	/**
	 * Stays null when the arguments lack "PhotoLink", and then onResume never asks the provider
	 * for photos.
	 */
	private String mPhotoLink;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		viewGen = new FragmentGallery(inflater, container);

		return viewGen.view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		//Retrieve bundle
		if (this.getArguments() != null)
		{
			if (getArguments().containsKey("PhotoLink"))
			{
				mPhotoLink = getArguments().getString("PhotoLink");
			}
		}

	}

	@Override
	public void actionBarForFragment()
	{
		ActionBarManager.instance.applyActionBar(new DefaultActionBarSettings());
	}

	@Override
	public void photosReceived(ArrayList<PhotoObject> theList)
	{
		// A null or empty result returns early, so the grid keeps whatever adapter it already had.
		if (theList != null && theList.size() != 0)
		{
			final ArrayList<PhotoObject> sanitizedList = sanitizePhotos(theList);

			// The adapter gets a shallow clone of the filtered list, so its list object is
			// separate from sanitizedList.
			PhotoAdapter adapter = new PhotoAdapter((ArrayList<PhotoObject>) sanitizedList.clone(), getTalsaviaActivity(), mPhotoLink);

			viewGen.photogrid.setAdapter(adapter);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		if (StringUtils.stringNotNullOrEmpty(mPhotoLink))
		{
			// Runs on every resume because onPause removes this listener, so each return to the
			// screen registers again and reloads.
			PhotoProvider.getSharedInstance().setLink(mPhotoLink, this);
		}

	}

	@Override
	public void onPause()
	{
		super.onPause();

		PhotoProvider.getSharedInstance().removeListener(this);
	}

	private ArrayList<PhotoObject> sanitizePhotos(final ArrayList<PhotoObject> theList)
	{
		final ArrayList<PhotoObject> outList = new ArrayList<PhotoObject>();

		for (final PhotoObject p : theList)
		{
			// Drops each photo for which StringUtils.stringNullOrEmpty reports its big, image and
			// thumb strings as null or empty.
			if (StringUtils.stringNullOrEmpty(p.getBig(), p.getImage(), p.getThumb()))
			{
				//Do nothing
			}
			else
			{
				outList.add(p);
			}
		}

		return outList;
	}
}
