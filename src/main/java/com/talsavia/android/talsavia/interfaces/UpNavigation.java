/*
 * Declares a single back-press callback returning a boolean to its caller.
 */
package com.talsavia.android.talsavia.interfaces;

public interface UpNavigation {

	public boolean onBackPressed();
}
