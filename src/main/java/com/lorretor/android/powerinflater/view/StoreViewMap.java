package com.lorretor.android.powerinflater.view;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *  Map that links views to given class.  This is useful if you can't be sure that a field is available
 *  and cannot be sure a variable is set - perfect time to decouple with StoreViewMap class.
 *
 */
public class StoreViewMap {

	private static HashMap<Class, ArrayList<View>> mMap;

	private static HashMap<Class, ArrayList<View>> getMap() {
		if (null == mMap) {
			mMap = new HashMap<Class, ArrayList<View>>();
		}

		return mMap;
	}

	/**
	 * Put a view into the dictionary related to a Class.
	 */
	public static void registerView(Class clazz, View inView) {
		// A view already in the list is not added again. The list keeps registration order.
		ArrayList<View> list = getMap().get(clazz);
		if (null == list) {
			list = new ArrayList<View>();
		}

		if (!list.contains(inView)) {
			list.add(inView);
		}

		getMap().put(clazz, list);
	}

	public static void registerView(Object inObject, View inView) {
		registerView(inObject.getClass(), inView);
	}

	public static ArrayList<View> getViewList(Class clazz) {
		// Returns null if nothing was ever registered for the class, or after clearList. This call
		// does not create the map.
		return null != mMap? mMap.get(clazz) : null;
	}

	public static ArrayList<View> getViewList(Object inObject) {
		return getViewList(inObject.getClass());
	}

	public static void clearList (Class clazz) {
		if (getMap().containsKey(clazz)) {
			// The key is kept but mapped to null, so the next registerView starts a fresh list.
			getMap().put(clazz, null);
		}
	}
}
