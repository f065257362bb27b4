/*
 * inflate ties the steps together. It inflates the layout with no parent, fills the owner's View
 * fields through setViews using ViewClassFieldMap's cached field list, and, if asked, runs
 * invokeMethods with the cached, sorted method list. Views are found by turning a name into a
 * resource id with getIdentifier and searching the inflated root for that id. setViews records per
 * owner, in a weak map, which fields it filled, and nullOutViews later clears exactly those, so
 * both calls must be made on the same owner object.
 */
package com.lorretor.android.powerinflater.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorretor.android.powerinflater.utils.PowerUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Inflates a layout for an activity or fragment ("owner") and binds it by name: each View field
 * gets the view whose id is named like the field; setupXxx() methods run, with the root view when
 * they take one; xxxOnClick / onClickXxx(View) methods become the click listener of view xxx.
 */
public class PowerInflater {

	/**
	 * The fields setViews filled, per owner, so nullOutViews clears those and no others.
	 */
	private static final Map<Object, List<Field>> sBoundFields = new WeakHashMap<Object, List<Field>>();

	/**
	 * @param invokeMethods whether the setup and click methods are run and set now, or left to a
	 *                      later invokeMethods call (as SceneInflater does on entering the scene)
	 * @return the inflated root view
	 */
	public static View inflate(Object owner, Context context, int layoutRes, boolean invokeMethods) {
		View root = LayoutInflater.from(context).inflate(layoutRes, null);
		setViews(owner, context, ViewClassFieldMap.getFieldMap(owner), root);
		if (invokeMethods) {
			invokeMethods(owner, context, ViewClassFieldMap.getMethodMap(owner), root);
		}
		return root;
	}

	public static synchronized void setViews(Object owner, Context context, List<Field> fields, View root) {
		List<Field> bound = sBoundFields.get(owner);
		if (bound == null) {
			bound = new ArrayList<Field>();
			sBoundFields.put(owner, bound);
		}
		for (Field field : fields) {
			View view = findViewByName(context, root, field.getName());
			// A field is skipped when no id matches its name or when the found view's class does
			// not fit the field type, so a mismatch leaves the field untouched instead of failing
			// on set.
			if (view != null && field.getType().isInstance(view)) {
				try {
					field.set(owner, view);
					// Guards against duplicate entries when setViews runs more than once for the
					// same owner.
					if (!bound.contains(field)) {
						bound.add(field);
					}
				} catch (IllegalAccessException ignored) {
				}
			}
		}
	}

	public static void invokeMethods(final Object owner, Context context, List<Method> methods, View root) {
		for (final Method method : methods) {
			Class<?>[] params = method.getParameterTypes();
			try {
				// Setup methods are invoked at once. A one-argument setup method runs only when
				// its parameter type accepts the root view; otherwise it is skipped without
				// notice.
				if (method.getName().startsWith(ViewClassFieldMap.SETUP_PREFIX)) {
					if (params.length == 0) {
						method.invoke(owner);
					} else if (params.length == 1 && params[0].isInstance(root)) {
						method.invoke(owner, root);
					}
				} else if (params.length == 1 && params[0] == View.class) {
					// For example, onClickSave(View) yields "Save", which becomes "save" either
					// from a matching field's own name or by lower-casing the first letter, and
					// the view with id save gets the listener.
					String name = PowerUtils.getFieldFromMethod(owner.getClass(), method.getName(), true, ViewClassFieldMap.ON_CLICK_AFFIX);
					View view = findViewByName(context, root, name);
					if (view != null) {
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									method.invoke(owner, v);
								} catch (Exception e) {
									throw new RuntimeException(e);
								}
							}
						});
					}
				}
			} catch (Exception e) {
				// Reflection failures, including exceptions thrown by a setup method itself, are
				// rethrown unchecked and stop the remaining methods from being processed.
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Sets the View fields that setViews filled back to null, so the owner does not hold a
	 * destroyed view tree. Fields the owner set itself are left alone.
	 */
	public static synchronized void nullOutViews(Object owner) {
		List<Field> bound = sBoundFields.remove(owner);
		if (bound != null) {
			for (Field field : bound) {
				try {
					field.set(owner, null);
				} catch (IllegalAccessException ignored) {
				}
			}
		}
	}

	private static View findViewByName(Context context, View root, String name) {
		// getIdentifier returns 0 when no id of that name exists in the app's package, and that
		// case returns null without searching the tree.
		int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
		return id == 0 ? null : root.findViewById(id);
	}
}
