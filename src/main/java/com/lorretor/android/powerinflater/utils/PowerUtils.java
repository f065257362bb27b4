/*
 * Maps a handler method name to a field or id name by trimming the string and then searching for a
 * matching field up the class hierarchy.
 */
package com.lorretor.android.powerinflater.utils;

import java.lang.reflect.Field;

public class PowerUtils {

	/**
	 * Derives the field (and id) name a handler method stands for by removing the affix from the
	 * method name, with any '_' joining them: "onMenuItemClickSave" and "save_onMenuItemClick"
	 * give "Save" and "save". When the class or a superclass declares a field of that name,
	 * ignoring case, the field's own name is returned; otherwise the derived name, with its
	 * first letter lower-cased when lowerCaseFirst is set.
	 */
	public static String getFieldFromMethod(Class clazz, String methodName, boolean lowerCaseFirst, String affix) {
		// replace removes every occurrence of the affix, not only a leading or trailing one. The
		// regex then strips underscores left at either end, so "_onClick_" yields an empty name.
		String name = methodName.replace(affix, "").replaceAll("^_+|_+$", "");
		for (Class c = clazz; c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				// The first match wins, and the class is searched before its superclasses, so a
				// subclass field shadows a field of the same name further up.
				if (field.getName().equalsIgnoreCase(name)) {
					return field.getName();
				}
			}
		}
		if (lowerCaseFirst && name.length() > 0) {
			name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
		}
		return name;
	}
}
