package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;
import com.lorretor.android.widget.StateImageView;

/**
 * photoImage must be a com.lorretor.android.widget StateImageView, so a plain ImageView fails the
 * cast.
 */
public class ViewPhotoDetailItem {

	public final StateImageView photoImage;
	public final TextView photoCaptionText;
	public final View view;

	/**
	 * Instantiate a new ViewPhotoDetailItem.
	 */
	public ViewPhotoDetailItem(LayoutInflater inflater, ViewGroup parent) {
		// Not attached to parent, so the caller must add view.
		view = inflater.inflate(R.layout.view_photo_detail_item, parent, false);
		photoImage = view.findViewById(R.id.photoImage);
		photoCaptionText = view.findViewById(R.id.photoCaptionText);
	}

	/**
	 * Instantiate a new ViewPhotoDetailItem with an existing View.
	 */
	public ViewPhotoDetailItem(View view) {
		this.view = view;
		photoImage = view.findViewById(R.id.photoImage);
		photoCaptionText = view.findViewById(R.id.photoCaptionText);
	}
}
