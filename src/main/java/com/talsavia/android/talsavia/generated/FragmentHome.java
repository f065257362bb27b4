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
 * an ImageView. Changing an element's type in the layout requires the matching cast here.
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
		welcome = (TextView) view.findViewById(R.id.welcome);
		username = (TextView) view.findViewById(R.id.username);
		findHotelBtn = (LinearLayout) view.findViewById(R.id.findHotelBtn);
		atHotelBtn = (LinearLayout) view.findViewById(R.id.atHotelBtn);
		profileBtn = (LinearLayout) view.findViewById(R.id.profileBtn);
		reservationBtn = (LinearLayout) view.findViewById(R.id.reservationBtn);
		availabilityBtn = (LinearLayout) view.findViewById(R.id.availabilityBtn);
		offersBtn = (LinearLayout) view.findViewById(R.id.offersBtn);
		settingsBtn = (ImageView) view.findViewById(R.id.settingsBtn);
	}
	/**
	 * Binds an already inflated home view. It uses the same ids and casts as the constructor
	 * above, so the two must stay in step.
	 */
	public FragmentHome(View view) {
		this.view = view;
		welcome = (TextView) view.findViewById(R.id.welcome);
		username = (TextView) view.findViewById(R.id.username);
		findHotelBtn = (LinearLayout) view.findViewById(R.id.findHotelBtn);
		atHotelBtn = (LinearLayout) view.findViewById(R.id.atHotelBtn);
		profileBtn = (LinearLayout) view.findViewById(R.id.profileBtn);
		reservationBtn = (LinearLayout) view.findViewById(R.id.reservationBtn);
		availabilityBtn = (LinearLayout) view.findViewById(R.id.availabilityBtn);
		offersBtn = (LinearLayout) view.findViewById(R.id.offersBtn);
		settingsBtn = (ImageView) view.findViewById(R.id.settingsBtn);
	}
}
