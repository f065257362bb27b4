/*
 * Builds, once per runtime class, the field and method lists that PowerInflater consumes. It walks
 * from the class up through its superclasses and stops at the first class whose name starts with
 * android. or java. Both lists are stored in static maps keyed by class and guarded by
 * synchronized getters, so later inflations of the same screen reuse the reflection results. The
 * lists returned are the cached instances themselves, shared between all callers.
 */
package com.lorretor.android.powerinflater.view;

import android.view.View;

import com.lorretor.android.powerinflater.utils.MethodComparator;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Per class cache of what PowerInflater binds: the View fields and the setup and onClick methods
 * declared by the class and its superclasses, up to the framework's own classes (whose fields,
 * such as a Fragment's root view, are never touched).
 */
public class ViewClassFieldMap {

	static final String SETUP_PREFIX = "setup";

	static final String ON_CLICK_AFFIX = "onClick";

	private static final HashMap<Class, List<Field>> sFieldMap = new HashMap<Class, List<Field>>();

	private static final HashMap<Class, List<Method>> sMethodMap = new HashMap<Class, List<Method>>();

	private static boolean isOwnClass(Class clazz) {
		String name = clazz.getName();
		// A prefix check on the binary name, so a class in any other package, including other
		// libraries, counts as own and gets scanned.
		return !name.startsWith("android.") && !name.startsWith("java.");
	}

	public static synchronized List<Field> getFieldMap(Object inObject) {
		List<Field> fields = sFieldMap.get(inObject.getClass());
		if (fields == null) {
			fields = new ArrayList<Field>();
			for (Class c = inObject.getClass(); c != null && isOwnClass(c); c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					// Static View fields are left out because setViews writes per instance;
					// setAccessible lets private fields be assigned later.
					if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
						field.setAccessible(true);
						fields.add(field);
					}
				}
			}
			sFieldMap.put(inObject.getClass(), fields);
		}
		return fields;
	}

	/**
	 * @return the methods in the order they are to be invoked (see MethodComparator)
	 */
	public static synchronized List<Method> getMethodMap(Object inObject) {
		List<Method> methods = sMethodMap.get(inObject.getClass());
		if (methods == null) {
			methods = new ArrayList<Method>();
			for (Class c = inObject.getClass(); c != null && isOwnClass(c); c = c.getSuperclass()) {
				for (Method method : c.getDeclaredMethods()) {
					// Selection goes by name only: any method containing onClick anywhere, with
					// any signature, is collected here, and invokeMethods filters by parameters
					// afterwards.
					if (method.getName().startsWith(SETUP_PREFIX) || method.getName().contains(ON_CLICK_AFFIX)) {
						method.setAccessible(true);
						methods.add(method);
					}
				}
			}
			Collections.sort(methods, new MethodComparator());
			sMethodMap.put(inObject.getClass(), methods);
		}
		return methods;
	}
}
