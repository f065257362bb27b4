package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;

/**
 * Holds the fragment_home views. The menu buttons are LinearLayouts, except settingsBtn, which is
 * an ImageView. Changing an element's type in the layout requires the matching field type here.
 */
public class FragmentHome {
	public final View view;
	public final TextView welcome;
	public final TextView username;
	public final LinearLayout findHotelBtn;
	public final LinearLayout atHotelBtn;
	public final LinearLayout profileBtn;
	public final LinearLayout reservationBtn;
	public final LinearLayout availabilityBtn;
	public final LinearLayout offersBtn;
	public final ImageView settingsBtn;
	
	/**
	 * Inflated unattached to the container. Every lookup runs once here.
	 */
	public FragmentHome(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.fragment_home, container, false);
		welcome = view.findViewById(R.id.welcome);
		username = view.findViewById(R.id.username);
		findHotelBtn = view.findViewById(R.id.findHotelBtn);
		atHotelBtn = view.findViewById(R.id.atHotelBtn);
		profileBtn = view.findViewById(R.id.profileBtn);
		reservationBtn = view.findViewById(R.id.reservationBtn);
		availabilityBtn = view.findViewById(R.id.availabilityBtn);
		offersBtn = view.findViewById(R.id.offersBtn);
		settingsBtn = view.findViewById(R.id.settingsBtn);
	}
	/**
	 * Binds an already inflated home view. It uses the same ids and types as the constructor
	 * above, so the two must stay in step.
	 */
	public FragmentHome(View view) {
		this.view = view;
		welcome = view.findViewById(R.id.welcome);
		username = view.findViewById(R.id.username);
		findHotelBtn = view.findViewById(R.id.findHotelBtn);
		atHotelBtn = view.findViewById(R.id.atHotelBtn);
		profileBtn = view.findViewById(R.id.profileBtn);
		reservationBtn = view.findViewById(R.id.reservationBtn);
		availabilityBtn = view.findViewById(R.id.availabilityBtn);
		offersBtn = view.findViewById(R.id.offersBtn);
		settingsBtn = view.findViewById(R.id.settingsBtn);
	}
}
