/*
 * Shows one photo with its caption and loads the image from an address built by joining a string
 * resource with the photo's path.
 */
package com.talsavia.android.talsavia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.generated.ViewPhotoDetailItem;
import com.talsavia.android.talsavia.model.PhotoObject;

public class PhotoDetailView extends LinearLayout {

	private ViewPhotoDetailItem viewGen;

	public PhotoDetailView(Context context) {
		super(context);
		setUpUI(context);
	}

	public PhotoDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);

        // In layout-editor preview, setup is skipped and viewGen stays null, so setData works only
        // on views built at run time.
        if (this.isInEditMode() == false) {
            setUpUI(context);
        }
	}

	public PhotoDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

        if (this.isInEditMode() == false) {
            setUpUI(context);
        }
	}

	private void setUpUI(Context context) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		viewGen = new ViewPhotoDetailItem(inflater, this);
		addView(viewGen.view);
	}

	public void setData(PhotoObject photo) {

		Context context = getContext();

		// A null photo leaves the caption and image unchanged.
		if (photo != null) {

			viewGen.photoCaptionText.setText(photo.getTitle());
			String apiUrl = context.getString(R.string.api_mobile);
			// Plain concatenation with no separator added, so any slash between the two parts must
			// come from one of the two values.
			String pathToImage = apiUrl + photo.getBig();
			// The address goes to the generated image view's setImage, and load is then called on
			// the object it returns.
			viewGen.photoImage.setImage(pathToImage).load();
		}
	}

}
