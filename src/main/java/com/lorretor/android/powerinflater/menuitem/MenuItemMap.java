package com.lorretor.android.powerinflater.menuitem;

import android.view.MenuItem;

import com.lorretor.android.reflection.ReflectionUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * As long as you have an instance of this class, you should be able to map back
 * to an instance of MenuItem so you can do things with it, such as
 * setOnMenuItemClick and so forth.
 */
public class MenuItemMap {

    // Shared instance.
    private static HashMap<Class, List<Field>> mMap;

    // Methods/Context
    private static HashMap<Class, List<Method>> sClassOnMenuItemClickMap;

    /**
     * Created on first use. Fields found for a class are kept here for the life of the process.
     */
    private static HashMap<Class, List<Field>> getMap() {
        if (mMap == null) {
            mMap = new HashMap<Class, List<Field>>();
        }
        return mMap;
    }

    public static void putAssociation(Class clazz, ArrayList<Field> menuItems) {
        getMap().put(clazz, menuItems);
    }

    public static List<Field> getMenuItems(Class clazz) {

        // A class that is absent, or mapped to null, is scanned again. Passing null to
        // putAssociation therefore forces a rescan.
        if (!getMap().containsKey(clazz) || getMap().get(clazz) == null) {
            // No menu items in memory for this, so fish them out and populate
            // map
            List<Field> fields = new ArrayList<Field>();
            // Fields are matched by the MenuItem class name. The result is cached even when empty,
            // so each class is scanned only once.
            fields = ReflectionUtils.getAllFields(MenuItem.class.getName(), fields, clazz);
            getMap().put(clazz, fields);
        }

        return getMap().get(clazz);
    }

    /*
     * OnMenuItem click stuff.
     */
    static HashMap<Class, List<Method>> getSharedOnMenuItemClickInstance() {
        if (sClassOnMenuItemClickMap == null) {
            sClassOnMenuItemClickMap = new HashMap<Class, List<Method>>();
        }

        return sClassOnMenuItemClickMap;
    }

    static List<Method> getOnMenuItemClickMethods(Class clazz) {
        List<Method> methodList = getSharedOnMenuItemClickInstance().get(clazz);
        // An empty list is cached too, so the search for onMenuItemClick methods runs only on the
        // first call for each class.
        if (methodList == null) {
            // Needs initialised.
            methodList = ReflectionUtils.getAllMethods(new ArrayList<Method>(), clazz,
                    "onMenuItemClick");
            getSharedOnMenuItemClickInstance().put(clazz, methodList);
        }
        return methodList;
    }
}
