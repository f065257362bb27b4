/*
 * Shows the user settings: a temperature switch stored through UserSettings.setFahrenheit, an info
 * dialog, and one button that either logs out or opens the sign-in page. The button's label tracks
 * UserSettings.isLoggedIn and is refreshed on create, on resume and after a confirmed logout.
 * onClick picks the action from that label.
 */
package com.talsavia.android.talsavia.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.controllers.WebActivityController;
import com.talsavia.android.talsavia.generated.FragmentSettings;
import com.talsavia.android.talsavia.providers.UserSettings;
import com.talsavia.android.talsavia.utils.TalsaviaDialogUtil;

public class SettingsFragment extends TalsaviaFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private FragmentSettings viewGen;
	
	@Override
	public View onCreateView(LayoutInflater inflater, 
							 ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		viewGen = new FragmentSettings(inflater, container);
		
		// Checked before the listener is attached, so restoring the saved value does not run
		// onCheckedChanged and write it back.
		viewGen.tempSwitch.setChecked(UserSettings.getFahrenheit());
		viewGen.tempSwitch.setOnCheckedChangeListener(this);
		
		viewGen.temp_info.setOnClickListener(this);
		viewGen.logoutBtn.setOnClickListener(this);
		setLogoutText();
		setSwitchText(UserSettings.getFahrenheit());
		
		return viewGen.view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sign-in happens in another activity, so the label is read again when this screen
		// returns.
		setLogoutText();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logoutBtn:
			// The current label decides the action: the logout text leads to the confirmation
			// dialog, and any other text opens sign-in.
			if (((TextView)v).getText().equals(getString(R.string.logout))) {
				logout();
			}else {
				login();
			}
			break;
		case R.id.temp_info:
			String title = getString(R.string.app_name);
			String message = getString(R.string.error_fahrenheit_info);
			TalsaviaDialogUtil.showDialog(getTalsaviaActivity(), title, message);
			break;
		default:
			break;
		}
	}

	private void setLogoutText() {
		String title = null;
		if (UserSettings.isLoggedIn()) {
			title = getString(R.string.logout);
		}else {
			title = getString(R.string.login);
		}
		viewGen.logoutBtn.setText(title);
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		setSwitchText(isChecked);
		UserSettings.setFahrenheit(isChecked);
	}

	/**
	 * Exactly one of the two labels shows; INVISIBLE keeps the hidden one's space so the layout
	 * does not shift.
	 */
	private void setSwitchText(boolean isChecked) {
		if (isChecked) {
			viewGen.off_txt.setVisibility(View.INVISIBLE);
			viewGen.on_txt.setVisibility(View.VISIBLE);
		}else {
			viewGen.off_txt.setVisibility(View.VISIBLE);
			viewGen.on_txt.setVisibility(View.INVISIBLE);
		}
	}
	
	private void logout() {
		//show confirmation dialog
		String title = getString(R.string.app_name);
		String message = getString(R.string.error_logout);
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				// Only the positive button logs out and relabels the button; any other choice
				// leaves the session as it was.
				case DialogInterface.BUTTON_POSITIVE:
					UserSettings.logout(getTalsaviaActivity());
					setLogoutText();
					break;
				default:
					break;
				}
			}
		};
		
		TalsaviaDialogUtil.showDialog(getTalsaviaActivity(), title, message, listener);
	}
	
	private void login() {
		// The sign-in address is the base URL string followed by the sign-in path, both read from
		// resources.
		String accountPage = getString(R.string.api_mobile)+ /* Base URL */
				getString(R.string.SignInPathUrl);
	        
        String credentials = UserSettings.getCredentials();
        
        WebActivityController.openUrl(getTalsaviaActivity(), accountPage, credentials, true);
	}
	
}
