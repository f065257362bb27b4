/*
 * Gathers the controls of the fragment_offersearch layout: three CustomSpinner pickers, two
 * RolodexView widgets and a search TextView. Both constructors fill the same fields; one inflates
 * the layout unattached and the other reads from an existing root.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.views.RolodexView;
import com.talsavia.android.talsavia.widgets.CustomSpinner;

public class FragmentOffersearch {

	public final CustomSpinner category_spinner;
	public final CustomSpinner destination_spinner;
	public final CustomSpinner hotel_spinner;
	public final RolodexView rolodex;
	public final RolodexView toRolodex;
	public final TextView search_btn;
	public final View view;

	/**
	 * Instantiate a new FragmentOffersearch.
	 */
	public FragmentOffersearch(LayoutInflater inflater, ViewGroup parent) {
		view = inflater.inflate(R.layout.fragment_offersearch, parent, false);
		// Each lookup casts to the field's declared class, so the layout must use these custom
		// view types for every id.
		category_spinner = view.findViewById(R.id.category_spinner);
		destination_spinner = view.findViewById(R.id.destination_spinner);
		hotel_spinner = view.findViewById(R.id.hotel_spinner);
		rolodex = view.findViewById(R.id.rolodex);
		toRolodex = view.findViewById(R.id.toRolodex);
		search_btn = view.findViewById(R.id.search_btn);
	}

	/**
	 * Instantiate a new FragmentOffersearch with an existing View.
	 */
	public FragmentOffersearch(View view) {
		// Reusing a root lets an existing hierarchy be rebound without a second inflation.
		this.view = view;
		category_spinner = view.findViewById(R.id.category_spinner);
		destination_spinner = view.findViewById(R.id.destination_spinner);
		hotel_spinner = view.findViewById(R.id.hotel_spinner);
		rolodex = view.findViewById(R.id.rolodex);
		toRolodex = view.findViewById(R.id.toRolodex);
		search_btn = view.findViewById(R.id.search_btn);
	}
}
