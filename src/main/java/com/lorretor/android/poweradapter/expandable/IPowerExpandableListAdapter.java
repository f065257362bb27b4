/*
 * Splits view handling into getters that make or recycle views and setters that bind data. The
 * generic parameters fix the group and child view classes and their data classes.
 */
package com.lorretor.android.poweradapter.expandable;

import android.view.View;
import android.view.ViewGroup;

/**
 * An expandable list adapter that makes typed group and child views and binds their objects.
 */
public interface IPowerExpandableListAdapter<GROUP_VIEW_CLASS extends View, CHILD_VIEW_CLASS extends View, GROUP_CLASS, CHILD_CLASS> {

	/**
	 * convertView is a recycled view the list hands back, or null when a new view must be made.
	 */
	GROUP_VIEW_CLASS getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

	View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

	void setGroupViewData(int groupPosition, GROUP_VIEW_CLASS groupView, GROUP_CLASS object, boolean isExpanded);

	void setChildViewData(int groupPosition, int childPosition, CHILD_VIEW_CLASS childView, CHILD_CLASS object, boolean isLastChild);
}
