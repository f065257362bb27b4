/*
 * Pager adapter that takes its photo list at construction rather than through a setter; each
 * PhotoDetailView page is filled from the photo at its position.
 */
package com.talsavia.android.talsavia.adapters;

import com.talsavia.android.talsavia.model.PhotoObject;
import com.talsavia.android.talsavia.views.PhotoDetailView;
import com.lorretor.android.poweradapter.pager.PowerPagerAdapter;

import java.util.ArrayList;

/**
 * One full-size PhotoDetailView page per photo.
 */
public class PhotoPagerAdapter extends PowerPagerAdapter<ArrayList<PhotoObject>, PhotoObject, PhotoDetailView> {

    public PhotoPagerAdapter(ArrayList<PhotoObject> photos) {
        super(PhotoDetailView.class, photos);
    }

    @Override
    protected void setViewData(PhotoDetailView view, int position) {
        view.setData(getItem(position));
    }
}
