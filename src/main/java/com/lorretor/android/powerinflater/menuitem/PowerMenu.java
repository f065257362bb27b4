/*
 * Wires an inflated options menu to an object's members by reflection. After inflating the menu
 * resource, it assigns each MenuItem field of the object the item whose id comes from a PIMenuItem
 * annotation or from an id resource named like the field. It then attaches one shared click
 * listener to the items that have a matching onMenuItemClick method. A per-item-id method map
 * tells that listener which method to call.
 */
package com.lorretor.android.powerinflater.menuitem;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.lorretor.android.powerinflater.utils.PowerUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

public class PowerMenu {
    /**
     * Inflation must come first; otherwise findItem in the later steps finds nothing to bind.
     */
    public static void inflate (Object inObject, Context context, Menu menu, MenuInflater menuInflater, int menuRes) {
        menuInflater.inflate(menuRes, menu);
        loadMenuItems(inObject, context, menu);
        setOnMenuItemClicks(inObject, context, menu);
    }

    public static void loadMenuItems(Object inObject, Context context, Menu menu) {
        List<Field> fields = MenuItemMap.getMenuItems(inObject.getClass());
        for (Field field : fields) {
            PIMenuItem menuItem = field.getAnnotation(PIMenuItem.class);
            // -1 marks an id that could not be resolved; a failed lookup leaves it there, so the
            // field is skipped.
            int menuId = -1;
            try {
                // An annotation id takes precedence over looking up an id resource by the field's
                // name.
                if (null != menuItem)
                    menuId = menuItem.id();
                else
                    menuId = context.getResources().getIdentifier(field.getName(), "id", context.getPackageName());
            } catch (Exception e) {
            }

            if (menuId != -1) {
                MenuItem found = menu.findItem(menuId);
                if (null != found) {
                    try {
                        // Needed so private fields can be assigned; access or type failures are
                        // ignored, leaving the field unchanged.
                        field.setAccessible(true);
                        field.set(inObject, found);
                    }
                    catch (IllegalAccessException | IllegalArgumentException ignored) {

                    }
                }
            }
        }
    }

    public static void setOnMenuItemClicks (Object object, Context context, Menu menu) {
        setNativeOnMenuItemClicks(object, context, MenuItemMap.getOnMenuItemClickMethods(object.getClass()), menu);
    }

    private static void setNativeOnMenuItemClicks(final Object topView, final Context context, List<Method> methods, Menu menu) {

        // Filled by the loop below after the listener is built; the listener reads it only when an
        // item is clicked.
        final HashMap<Integer, Method> methodMap = new HashMap<>();

        final MenuItem.OnMenuItemClickListener onClickListener = new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Item ids come from the same ids used as keys when the listener was attached.
                Method method = methodMap.get(item.getItemId());

                try {
                    method.setAccessible(true);
                    method.invoke(topView, item);
                    return true;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e);
                } catch (IllegalArgumentException argumentMismatch) {
                    argumentMismatch.printStackTrace();
                    // Fall back to method.invoke with no params.
                    try {
                        method.invoke(topView);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e);
                    }
                }
                // Reached after an access failure or the no-argument fallback, so the click is
                // reported as unhandled.
                return false;
            }
        };

        for (Method method : methods) {
            int methodId = -1;
            try {
                PIMenuMethod piMenuMethod = method.getAnnotation(PIMenuMethod.class);
                // Methods marked overridden never get a listener here.
                if (piMenuMethod != null && piMenuMethod.overridden()) {
                    continue;
                }
                // A menuId of 0 counts as unset and falls back to the name-based resource lookup.
                if (null != piMenuMethod && piMenuMethod.menuId() != 0)
                    methodId = piMenuMethod.menuId();
                else {
                    String fieldName = PowerUtils.getFieldFromMethod(topView.getClass(), method.getName(), false, "onMenuItemClick");
                    methodId = context.getResources().getIdentifier(fieldName, "id", context.getPackageName());
                }
            } catch (Exception e) {
            }
            MenuItem found = menu.findItem(methodId);
            if (found != null) {
                // If two methods resolve to the same id, the later one replaces the earlier one in
                // the map.
                methodMap.put(methodId, method);
                found.setOnMenuItemClickListener(onClickListener);
            }
        }
    }
}
