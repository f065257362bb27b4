/*
 * Counterpart of IPowerChildViewSetter for group rows, with the expanded state in place of
 * isLastChild.
 */
package com.lorretor.android.poweradapter.setter;

/**
 * A group view of an expandable list that shows its group object.
 */
public interface IPowerGroupViewSetter<GROUP_CLASS> {

	void setGroupData(GROUP_CLASS group, boolean isExpanded);
}
