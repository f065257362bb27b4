/*
 * Varargs null checks. A null array counts as containing a null, and an empty argument list counts
 * as having none.
 */
package com.lorretor.android.util;

public class NullUtils {

	/**
	 * @return true when any of the objects is null.
	 */
	public static boolean objectNull(Object... objects) {
		if (objects == null) {
			return true;
		}
		for (Object o : objects) {
			if (o == null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return true when none of the objects is null.
	 */
	public static boolean objectNotNull(Object... objects) {
		return !objectNull(objects);
	}
}
