/*
 * Binds six children of the fragment_offerdetails layout to final fields: title, image, subtitle,
 * body, book_now and offer_date. It either inflates the layout unattached or reuses a given root
 * view.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;
import com.lorretor.android.widget.StateImageView;

public class FragmentOfferdetails {

	public final TextView title;
	/**
	 * Assignment casts the found view to StateImageView, so the layout's image element must be
	 * that class or construction throws ClassCastException.
	 */
	public final StateImageView image;
	public final TextView subtitle;
	public final TextView body;
	public final TextView book_now;
	public final TextView offer_date;
	public final View view;

	/**
	 * Instantiate a new FragmentOfferdetails.
	 */
	public FragmentOfferdetails(LayoutInflater inflater, ViewGroup parent) {
		view = inflater.inflate(R.layout.fragment_offerdetails, parent, false);
		title = view.findViewById(R.id.title);
		image = view.findViewById(R.id.image);
		subtitle = view.findViewById(R.id.subtitle);
		body = view.findViewById(R.id.body);
		book_now = view.findViewById(R.id.book_now);
		// The field is offer_date but the id looked up is offerDate, so renaming either side must
		// keep this pairing.
		offer_date = view.findViewById(R.id.offerDate);
	}

	/**
	 * Instantiate a new FragmentOfferdetails with an existing View.
	 */
	public FragmentOfferdetails(View view) {
		this.view = view;
		title = view.findViewById(R.id.title);
		image = view.findViewById(R.id.image);
		subtitle = view.findViewById(R.id.subtitle);
		body = view.findViewById(R.id.body);
		book_now = view.findViewById(R.id.book_now);
		offer_date = view.findViewById(R.id.offerDate);
	}
}
