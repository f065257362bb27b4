/*
 * Takes a position rather than an object, so the adapter looks up its own data.
 */
package com.lorretor.android.poweradapter.setter;

import android.view.View;

/**
 * An adapter that binds the data at a position to its view.
 */
public interface IPowerViewDataSetter<VIEW_CLASS extends View> {

	void setViewData(VIEW_CLASS view, int position);
}
