/*
 * Reports whether the current process, or the IPC caller it is serving, holds fine or coarse
 * location permission, by comparing checkCallingOrSelfPermission with PERMISSION_GRANTED; nothing
 * is requested.
 */
package com.lorretor.android.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionsUtil {

	public static boolean hasFineLocationPermission(Context context) {
		return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	public static boolean hasCoarseLocationPermission(Context context) {
		return hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	private static boolean hasPermission(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}
}
