/*
 * Binds each PhotoObject in the adapter's list to a StateImageView by loading its thumbnail from
 * the api_mobile address. Every bound view gets the same click listener and carries its
 * PhotoObject as its tag, so a click handler can work out which photo was tapped.
 */
package com.talsavia.android.talsavia.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.talsavia.android.talsavia.listeners.PhotoClickListener;
import com.talsavia.android.talsavia.model.PhotoObject;
import com.lorretor.android.device.DeviceInfo;
import com.lorretor.android.poweradapter.view.PowerObjectViewAdapter;
import com.lorretor.android.widget.StateImageView;

import java.util.ArrayList;

public class PhotoAdapter extends PowerObjectViewAdapter<ArrayList<PhotoObject>, PhotoObject, StateImageView> {

    private PhotoClickListener mListener;

    public PhotoAdapter(ArrayList<PhotoObject> photos, TalsaviaActivity activity, String photoLink) {
        super(StateImageView.class, photos);

        // One listener, built from the activity and photoLink, is shared by every view this
        // adapter binds.
        mListener = new PhotoClickListener(activity, photoLink);
    }

    @Override
    public void setViewData(StateImageView view, int position) {
        final Context context = view.getContext();
        // Uses the application's Picasso, which getPicasso creates on first use and then returns
        // each time after.
        view.setCustomPicasso(((TalsaviaApplication) TalsaviaApplication.getApplication()).getPicasso());
        String domain = context.getString(R.string.api_mobile);
        PhotoObject photo = mObjects.get(position);
        // The thumb path is joined to the domain string with no separator, so any slash between
        // them has to come from one of the two strings.
        String link = domain + photo.getThumb();
        view.setImage(link)
                .noFade()
                .load();
        // The tag holds the PhotoObject itself, not its position.
        view.setTag(photo);

        view.getImageView().setAdjustViewBounds(true); // set the ImageView bounds to match the Drawable's dimensions
        view.setMinimumHeight(DeviceInfo.dip(110, context));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);

        view.setOnClickListener(mListener);
    }
}
