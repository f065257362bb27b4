/*
 * Caches the last angle the system listener reports, so callers can poll it instead of handling
 * events.
 */
package com.lorretor.android.device;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows the device orientation between enable() and disable(), in degrees, or
 * ORIENTATION_UNKNOWN while the device lies flat.
 */
public class DeviceOrientationManager extends OrientationEventListener {

	/**
	 * Stays ORIENTATION_UNKNOWN until the first event after enable(); nothing here resets it after
	 * disable(), so the last angle stays readable.
	 */
	private int mOrientation = ORIENTATION_UNKNOWN;

	public DeviceOrientationManager(Context context) {
		super(context);
	}

	@Override
	public void onOrientationChanged(int orientation) {
		mOrientation = orientation;
	}

	public int getOrientation() {
		return mOrientation;
	}
}
