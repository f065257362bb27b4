package com.lorretor.android.poweradapter;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;

public class PowerAdapterUtils {

	/**
	 * Returns the given convertView cast to VIEW_CLASS, or, if it is null, creates a new VIEW_CLASS through its
	 * (Context) constructor. If the creation fails, the exception is printed and null is returned.
	 * 
	 * @param viewClass
	 * @param context
	 * @param convertView
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <VIEW_CLASS extends View> VIEW_CLASS getView(Class<VIEW_CLASS> viewClass, Context context, View convertView) {

		VIEW_CLASS view;

		if (convertView == null) {

			// MUST instantiate:
			try {

				// getConstructor finds only a public constructor taking exactly one Context. A
				// view class without one throws here, and null is returned.
				Constructor<VIEW_CLASS> viewConstructor = viewClass.getConstructor(Context.class);
				view = viewConstructor.newInstance(context);

			} catch (Throwable e) {
				view = null;
				e.printStackTrace();
			}

		} else {
			// This cast is unchecked. A recycled view of another class fails with
			// ClassCastException where the caller uses it, not here.
			view = (VIEW_CLASS) convertView;
		}

		return view;
	}
}
