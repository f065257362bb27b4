/*
 * Shows the action bar with its home and up buttons and the drawer unlocked, on top of the default
 * setup.
 */
package com.talsavia.android.talsavia.actionbar.settings;

import android.app.ActionBar;

import com.talsavia.android.talsavia.actionbar.DrawLocker;

public class HamburgerActionBarSettings extends DefaultActionBarSettings
{
	@Override
	public void applySettings(ActionBar actionBar, DrawLocker drawer)
	{
		// Base setup runs first, hiding the title and unlocking the drawer.
		super.applySettings(actionBar, drawer);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean isDrawerIndicatorEnabled()
	{
		// applyActionBar enables the toggle indicator after applySettings, whatever the unlock
		// set.
		return true;
	}
}
