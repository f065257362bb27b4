/*
 * String checks over varargs, where a null array fails the non-empty test, plus a regex that puts
 * spaces between the words of a camel-case name.
 */
package com.lorretor.android.util;

public class StringUtils {

	/**
	 * @return true when every string given is neither null nor empty.
	 */
	public static boolean stringNotNullOrEmpty(String... strings) {
		if (strings == null) {
			return false;
		}
		for (String s : strings) {
			if (s == null || s.length() == 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return true when any string given is null or empty.
	 */
	public static boolean stringNullOrEmpty(String... strings) {
		return !stringNotNullOrEmpty(strings);
	}

	/**
	 * Puts a space before each capital that starts a word, so "HotelDetail" becomes "Hotel Detail"
	 * and "PDFViewer" becomes "PDF Viewer".
	 */
	public static String separateCamelCase(String in) {
		// Two zero-width matches, a lowercase letter or digit followed by a capital, and a capital
		// followed by a capital and then a lowercase letter, so "ID2Go" becomes "ID2 Go".
		return in.replaceAll("(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])", " ");
	}
}
