package com.lorretor.android.powerinflater.utils;

import java.lang.reflect.Method;
import java.util.Comparator;

/**
 *  This class tells the method invoker a particular order by which methods must be invoked.
 *
 */
public class MethodComparator implements Comparator<Method> {

	/**
	 * Names starting with "setup" sort first. Otherwise, a method declared in the direct
	 * superclass of the other method's class sorts before it. Only the direct superclass is
	 * checked, and all other pairs compare as equal.
	 */
	@Override
	public int compare(Method lhs, Method rhs) {
		//Setup methods will always be first in the list.
		if (lhs.getName().startsWith("setup") && !rhs.getName().startsWith("setup")) {
			return -1;
		} else if (!lhs.getName().startsWith("setup") && rhs.getName().startsWith("setup")) {
			return 1;
		}

		/*
		 * If the method being invoked is of a class, whose parent has declared the same
		 * method, then the parent should probably be called first.
		 */

		if (!lhs.getDeclaringClass().equals(rhs.getDeclaringClass().getSuperclass())) {
			return rhs.getDeclaringClass().equals(lhs.getDeclaringClass().getSuperclass())? 1 : 0;
		} else {
			// Parent !
			return -1;
		}
	}

}
