/*
 * Exposes the controls of the fragment_settings layout: the off_txt and on_txt labels, the
 * tempSwitch Switch, the temp_info image and the logoutBtn text. The root comes from an unattached
 * inflation or from the caller.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;

public class FragmentSettings {

	public final TextView off_txt;
	public final Switch tempSwitch;
	public final TextView on_txt;
	public final ImageView temp_info;
	public final TextView logoutBtn;
	public final View view;

	/**
	 * Instantiate a new FragmentSettings.
	 */
	public FragmentSettings(LayoutInflater inflater, ViewGroup parent) {
		view = inflater.inflate(R.layout.fragment_settings, parent, false);
		off_txt = view.findViewById(R.id.off_txt);
		// tempSwitch is typed as android.widget.Switch, so any view in the layout that doesn't
		// extend it breaks this cast.
		tempSwitch = view.findViewById(R.id.tempSwitch);
		on_txt = view.findViewById(R.id.on_txt);
		temp_info = view.findViewById(R.id.temp_info);
		logoutBtn = view.findViewById(R.id.logoutBtn);
	}

	/**
	 * Instantiate a new FragmentSettings with an existing View.
	 */
	public FragmentSettings(View view) {
		// No null checks follow, so an id absent from the given view leaves that field null.
		this.view = view;
		off_txt = view.findViewById(R.id.off_txt);
		tempSwitch = view.findViewById(R.id.tempSwitch);
		on_txt = view.findViewById(R.id.on_txt);
		temp_info = view.findViewById(R.id.temp_info);
		logoutBtn = view.findViewById(R.id.logoutBtn);
	}
}
