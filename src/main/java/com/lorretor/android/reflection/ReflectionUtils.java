/*
 * Two accumulating helpers that walk a class and every superclass, Object included, append the
 * matching declared fields or methods to a list the caller supplies, and return that same list so
 * calls can be chained.
 */
package com.lorretor.android.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class ReflectionUtils {

	/**
	 * Adds to fields every field declared by the class or its superclasses whose type has the
	 * given name.
	 *
	 * @return fields
	 */
	public static List<Field> getAllFields(String typeName, List<Field> fields, Class clazz) {
		for (Class c = clazz; c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				// An exact match on the binary type name, so a field whose type is a subclass of
				// the named type does not match, and a nested type must be named with $.
				if (field.getType().getName().equals(typeName)) {
					fields.add(field);
				}
			}
		}
		return fields;
	}

	/**
	 * Adds to methods every method declared by the class or its superclasses whose name contains
	 * namePart.
	 *
	 * @return methods
	 */
	public static List<Method> getAllMethods(List<Method> methods, Class clazz, String namePart) {
		for (Class c = clazz; c != null; c = c.getSuperclass()) {
			for (Method method : c.getDeclaredMethods()) {
				if (method.getName().contains(namePart)) {
					methods.add(method);
				}
			}
		}
		return methods;
	}
}
