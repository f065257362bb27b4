/*
 * Small reflection helpers: one gives a class's name and the other creates an instance of it,
 * logging the failure and returning null if that fails.
 */
package com.lorretor.android.util;

import java.lang.reflect.Constructor;

public class ClassUtil {

	private static final String TAG = ClassUtil.class.getSimpleName();

	/**
	 * @return the binary name of the class, as Class.forName takes it.
	 */
	public static String getPackageClassName(Class clazz) {
		return clazz.getName();
	}

	/**
	 * Creates an instance through the no-arg constructor, even a non-public one.
	 *
	 * @return the new instance, or null when it cannot be made.
	 */
	public static Object getPackageClassInstance(Class clazz) {
		try {
			Constructor constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (Throwable e) {
			FZLog.throwable(TAG, e);
		}
		return null;
	}
}
