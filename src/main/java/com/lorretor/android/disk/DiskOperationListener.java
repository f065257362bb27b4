package com.lorretor.android.disk;

/**
 * A simple callback for when you want to know whether a DiskOperation has succeeded or failed
 * @param <T>
 */
public interface DiskOperationListener<T> {
	/**
	 * Called through DiskManager's Handler on the thread that called start.
	 */
	void onOperationCompleted(boolean succeeded, T object, Throwable throwable);
}
