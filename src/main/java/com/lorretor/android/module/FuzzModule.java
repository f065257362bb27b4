/*
 * Lifecycle callbacks mirror the activity's and take the same arguments; only the context
 * bookkeeping and the default return values carry behaviour here.
 */
package com.lorretor.android.module;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Base of the modules an activity hands its lifecycle to through a FuzzModuleHandler. Every
 * callback does nothing here; onCreate keeps the context that getContext() returns until
 * onDestroy.
 */
public abstract class FuzzModule {

	private Context mContext;

	public Context getContext() {
		return mContext;
	}

	/**
	 * A subclass that overrides onCreate or onDestroy must call super, or getContext stays null or
	 * keeps the context past destruction.
	 */
	public void onCreate(Context context, Bundle savedInstanceState) {
		mContext = context;
	}

	public void onPostCreate(Bundle savedInstanceState) {
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onStart(Context context) {
	}

	public void onResume(Context context) {
	}

	public void onPause(Context context) {
	}

	public void onStop(Context context) {
	}

	public void onDestroy(Context context) {
		// Dropping the reference stops the module from holding the context once its owner is
		// destroyed.
		mContext = null;
	}

	public void onLowMemory() {
	}

	public void onTrimMemory(int level) {
	}

	public void onConfigurationChanged(Configuration configuration) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Defaults to false; a subclass reports its own visibility.
	 */
	public boolean isVisible() {
		return false;
	}

	/**
	 * Generic so that a module may take the framework or the support menu type.
	 */
	public <MENU> void onCreateOptionsMenu(MENU menu) {
	}

	/**
	 * @return true when the module consumed the item
	 */
	public <MENUITEM> boolean onOptionsItemSelected(MENUITEM item) {
		// Returning false by default leaves the item unconsumed.
		return false;
	}
}
