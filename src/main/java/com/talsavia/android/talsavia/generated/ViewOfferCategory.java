/*
 * Inflates view_offer_category without attaching it, or wraps a view that already holds it, and
 * keeps the category text and the image as final fields for the caller to fill.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;

/**
 * Holds the name and the picture of one offer category tile.
 */
public class ViewOfferCategory {

	public final TextView category;
	public final ImageView image;
	public final View view;

	/**
	 * Instantiate a new ViewOfferCategory.
	 */
	public ViewOfferCategory(LayoutInflater inflater, ViewGroup parent) {
		// Attachment is left to the caller: the tile is only created here, with parent serving for
		// its layout parameters.
		view = inflater.inflate(R.layout.view_offer_category, parent, false);
		category = view.findViewById(R.id.category);
		image = view.findViewById(R.id.image);
	}

	/**
	 * Instantiate a new ViewOfferCategory with an existing View.
	 */
	public ViewOfferCategory(View view) {
		this.view = view;
		category = view.findViewById(R.id.category);
		image = view.findViewById(R.id.image);
	}
}
