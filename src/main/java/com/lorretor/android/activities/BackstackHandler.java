package com.lorretor.android.activities;

/**
 * Something that may take the back press for itself.
 */
public interface BackstackHandler {

	/**
	 * @return true when the back press was consumed
	 */
	boolean onBackPressed();
}
