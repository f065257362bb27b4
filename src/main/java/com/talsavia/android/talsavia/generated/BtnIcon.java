/*
 * Holds an icon button layout's root view with its image and text children, either inflating a new
 * unattached copy or binding to a view already inflated.
 */
package com.talsavia.android.talsavia.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;

public class BtnIcon {
	public final View view;
	public final ImageView btn_icon;
	public final TextView btn_text;
	
	public BtnIcon(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.btn_icon, container, false);
		btn_icon = view.findViewById(R.id.btn_icon);
		btn_text = view.findViewById(R.id.btn_text);
	}
	/**
	 * Nothing is inflated here; a missing id leaves its field null.
	 */
	public BtnIcon(View view) {
		this.view = view;
		btn_icon = view.findViewById(R.id.btn_icon);
		btn_text = view.findViewById(R.id.btn_text);
	}
}
