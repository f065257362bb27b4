/*
 * Turns each array position into a view of the class given at construction, reusing convertView or
 * building a new view through its (Context) constructor. It then hands the item to the view when
 * the view implements IPowerViewSetter. The drop-down list follows the same path unless
 * setDropDownViewData is overridden.
 */
package com.lorretor.android.poweradapter.array;

import android.view.View;
import android.view.ViewGroup;

import com.lorretor.android.poweradapter.PowerAdapterUtils;
import com.lorretor.android.poweradapter.setter.IPowerViewDataSetter;
import com.lorretor.android.poweradapter.setter.IPowerViewSetter;

public class PowerArrayObjectViewAdapter<OBJECT_CLASS, VIEW_CLASS extends View> extends PowerArrayObjectAdapter<OBJECT_CLASS>
		implements IPowerViewDataSetter<VIEW_CLASS> {

	private Class<VIEW_CLASS> mViewClass;

	public PowerArrayObjectViewAdapter(Class<VIEW_CLASS> viewClass, Class<OBJECT_CLASS> objectClass) {
		super(objectClass);
		mViewClass = viewClass;
	}

	public PowerArrayObjectViewAdapter(Class<VIEW_CLASS> viewClass, Class<OBJECT_CLASS> objectClass, OBJECT_CLASS[] objects) {
		super(objects, objectClass);
		mViewClass = viewClass;

	}

	@Override
	public VIEW_CLASS getView(int position, View convertView, ViewGroup parent) {

		// If the view cannot be constructed this is null. setViewData then skips it, since
		// instanceof is false for null, and null is returned.
		VIEW_CLASS view = PowerAdapterUtils.getView(mViewClass, parent.getContext(), convertView);

		// Set the data:
		setViewData(view, position);

		return view;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		VIEW_CLASS view = PowerAdapterUtils.getView(mViewClass, parent.getContext(), convertView);

		// Set the data:
		setDropDownViewData(view, position);

		return view;
	}

	/**
	 * Views that do not implement IPowerViewSetter are returned without data. The unchecked cast
	 * assumes the view accepts OBJECT_CLASS.
	 */
	public void setViewData(VIEW_CLASS view, int position) {
		if (view instanceof IPowerViewSetter<?>) {
			@SuppressWarnings("unchecked")
			IPowerViewSetter<OBJECT_CLASS> setter = (IPowerViewSetter<OBJECT_CLASS>) view;
			setter.setObject(getItem(position));
		}
	}

	@SuppressWarnings("unchecked")
	public void setDropDownViewData(View view, int position) {
		setViewData((VIEW_CLASS) view, position);
	}
}
