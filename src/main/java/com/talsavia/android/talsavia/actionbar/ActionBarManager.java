package com.talsavia.android.talsavia.actionbar;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;

import com.lorretor.android.drawerlayout.DrawerLayoutModule;

/**
 * Shared single instance; initialize must run before any call that touches the action bar, module
 * or drawer, since they start out null and dispose clears them again.
 */
public final class ActionBarManager implements DrawLocker
{
	public static final ActionBarManager instance = new ActionBarManager();

	private Activity            activity;
	private ActionBar           actionBar;
	private DrawerLayoutModule  mDrawerLayoutModule;
	private DrawerLayout        mDrawerLayout;
	private ActionBarSettings   settings;

	private boolean drawerLocked;

	/**
	 * Stores the activity, action bar and drawer components to work with
	 * @param activity     Activity where this is created
	 * @param actionBar    The current actionBar
	 * @param module       The current DrawerLayoutModule
	 * @param drawer       The current DrawerLayout
	 */
	public void initialize(Activity activity,
	                       ActionBar actionBar,
	                       DrawerLayoutModule module,
	                       DrawerLayout drawer)
	{
		// clear the state
		drawerLocked = false;

		this.activity         = activity;
		this.actionBar        = actionBar;
		this.mDrawerLayoutModule = module;
		this.mDrawerLayout    = drawer;
		
	}

	public void setDefault(ActionBarSettings defaultSettings)
	{
		// Unlike applyActionBar, this does not store the settings, so getSettings keeps returning
		// the previous value.
		defaultSettings.applySettings(this.actionBar, this);
	}

	/**
	 * Applies an action bar settings to the action bar
	 *
	 * @param settings The settings to apply
	 */
	public void applyActionBar(ActionBarSettings settings)
	{
		this.settings = settings;
		// Settings call setDrawerLocked, which changes the indicator. The indicator is set again
		// below so the settings' own value wins.
		settings.applySettings(this.actionBar, this);

		if (mDrawerLayoutModule.getToggle() != null)
			mDrawerLayoutModule.getToggle().setDrawerIndicatorEnabled(settings.isDrawerIndicatorEnabled());
	}

	/**
	 * Gets the current action bar settings
	 * @return The current action bar settings
	 */
	public ActionBarSettings getSettings()
	{
		return this.settings;
	}

	public void dispose(Activity activity)
	{
		// Releases the references only for the activity they belong to.
		if (this.activity == activity)
		{
			this.activity            = null;
			this.actionBar           = null;
			this.mDrawerLayoutModule = null;
			this.mDrawerLayout       = null;
		}
	}

	/**
	 * Sets the drawer state to locked / unlocked on the drawer layout.
	 * @param locked true to lock the drawer closed, false to unlock it
	 */
	@Override
	public void setDrawerLocked(boolean locked)
	{
		// Acts only on a state change. After initialize the flag is false, so a first call with
		// false leaves the drawer's lock mode untouched.
		if (drawerLocked != locked)
		{
			drawerLocked = locked;

			final ActionBarDrawerToggle toggle = mDrawerLayoutModule.getToggle();
			if (toggle != null) toggle.setDrawerIndicatorEnabled(!locked);


			if (locked)
			{
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			}
			else
			{
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

			}
		}
	}

	/**
	 * Returns the lock flag last set by setDrawerLocked, not whether the drawer is actually open.
	 */
	public boolean isDrawerLocked()
	{
		return drawerLocked;
	}
	public void hide()
	{
		this.actionBar.hide();
	}

	public void show()
	{
		this.actionBar.show();
	}

	public void setNavigationMode(int mode)
	{
		this.actionBar.setNavigationMode(mode);
	}
}
