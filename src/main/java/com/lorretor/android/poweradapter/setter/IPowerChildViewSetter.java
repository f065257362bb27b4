/*
 * Implemented by the child view itself; isLastChild is passed through as the list reports it.
 */
package com.lorretor.android.poweradapter.setter;

/**
 * A child view of an expandable list that shows its child object.
 */
public interface IPowerChildViewSetter<CHILD_CLASS> {

	void setChildViewData(CHILD_CLASS child, boolean isLastChild);
}
