/*
 * Abstract strategy with two hooks, one that configures the ActionBar and drawer and one that
 * tells whether the drawer indicator shows.
 */
package com.talsavia.android.talsavia.actionbar;

import android.app.ActionBar;

/**
 * How a screen sets up the action bar and the drawer; ActionBarManager applies it.
 */
public abstract class ActionBarSettings
{
	public abstract void applySettings(ActionBar actionBar, DrawLocker drawer);

	/**
	 * Whether the drawer toggle shows its indicator, applied after applySettings.
	 */
	public abstract boolean isDrawerIndicatorEnabled();
}
