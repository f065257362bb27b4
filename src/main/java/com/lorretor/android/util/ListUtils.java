/*
 * Null-tolerant copy: a null source leaves the target unchanged, and the target is returned either
 * way, so the call can be used inline.
 */
package com.lorretor.android.util;

import java.util.Collection;

public class ListUtils {

	/**
	 * Copies a deserialised collection, which may be null, into the target.
	 *
	 * @return the target
	 */
	public static <T, C extends Collection<T>> C resolveSerializedList(C target, Collection source) {
		if (source != null) {
			target.addAll(source);
		}
		return target;
	}
}
