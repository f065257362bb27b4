/*
 * Holds the landing layout's root and its four TextViews, joinPres, loginBtn, joinBtn and skipBtn.
 * It either inflates the layout unattached to the container or binds to a view already inflated.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;

public class FragmentLanding {
	public final View view;
	public final TextView joinPres;
	/**
	 * Declared as TextView, so the layout element must be a TextView or a subclass even though the
	 * name ends in Btn.
	 */
	public final TextView loginBtn;
	public final TextView joinBtn;
	public final TextView skipBtn;
	
	public FragmentLanding(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.fragment_landing, container, false);
		joinPres = view.findViewById(R.id.joinPres);
		loginBtn = view.findViewById(R.id.loginBtn);
		joinBtn = view.findViewById(R.id.joinBtn);
		skipBtn = view.findViewById(R.id.skipBtn);
	}
	public FragmentLanding(View view) {
		this.view = view;
		joinPres = view.findViewById(R.id.joinPres);
		loginBtn = view.findViewById(R.id.loginBtn);
		joinBtn = view.findViewById(R.id.joinBtn);
		skipBtn = view.findViewById(R.id.skipBtn);
	}
}
