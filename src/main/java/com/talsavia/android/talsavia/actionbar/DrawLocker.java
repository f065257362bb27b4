package com.talsavia.android.talsavia.actionbar;

/**
 * public interface for locking the drawer
 */
public interface DrawLocker
{
	/**
	 * Sets the drawer state to locked / unlocked on the drawer layout.
	 * @param locked true to lock the drawer, false to unlock it
	 */
	public void setDrawerLocked(boolean locked);
}
