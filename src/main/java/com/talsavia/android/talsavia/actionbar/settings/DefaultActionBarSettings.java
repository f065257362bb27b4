/*
 * Shows the action bar without a title and unlocks the drawer.
 */
package com.talsavia.android.talsavia.actionbar.settings;

import android.app.ActionBar;

import com.talsavia.android.talsavia.actionbar.ActionBarSettings;
import com.talsavia.android.talsavia.actionbar.DrawLocker;

public class DefaultActionBarSettings extends ActionBarSettings
{
	@Override
	public void applySettings(ActionBar actionBar, DrawLocker drawer)
	{
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.show();
		drawer.setDrawerLocked(false);
	}

	@Override
	public boolean isDrawerIndicatorEnabled()
	{
		// Read after applySettings, so the toggle indicator ends up off even if unlocking had
		// switched it on.
		return false;
	}
}
