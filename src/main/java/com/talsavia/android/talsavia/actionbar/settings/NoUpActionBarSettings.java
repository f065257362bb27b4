/*
 * Shows the home icon without the up arrow and keeps the drawer locked closed.
 */
package com.talsavia.android.talsavia.actionbar.settings;

import android.app.ActionBar;

import com.talsavia.android.talsavia.actionbar.DrawLocker;

public class NoUpActionBarSettings extends DefaultActionBarSettings
{
	@Override
	public void applySettings(ActionBar actionBar, DrawLocker drawer)
	{
		super.applySettings(actionBar, drawer);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(false);
		// Runs after the base unlock, so the drawer ends locked closed with its indicator off.
		drawer.setDrawerLocked(true);
	}

	@Override
	public boolean isDrawerIndicatorEnabled()
	{
		return false;
	}
}
