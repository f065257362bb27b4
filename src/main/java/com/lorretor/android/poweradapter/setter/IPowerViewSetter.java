/*
 * Counterpart to IPowerViewDataSetter: here the view receives the object directly.
 */
package com.lorretor.android.poweradapter.setter;

/**
 * A row or page view that shows the object the adapter hands it.
 */
public interface IPowerViewSetter<OBJECT_CLASS> {

	void setObject(OBJECT_CLASS object);
}
