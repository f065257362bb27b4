package com.lorretor.android.poweradapter.expandable;

import android.widget.BaseExpandableListAdapter;

/**
 * A class used to manage expandables related to a collection. Will handle matching data points to
 * the appropriate group and child positions.
 *
 * @param <GROUP_CLASS>
 * @param <CHILD_CLASS>
 */
public abstract class PowerExpandableAdapter<GROUP_CLASS, CHILD_CLASS> extends BaseExpandableListAdapter {

    /* (non-Javadoc)
     * @see android.widget.BaseExpandableListAdapter#getGroupId(int)
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so an id follows the position rather than the data
        // item when groups are added or removed.
        return groupPosition;
    }

    /* (non-Javadoc)
     * @see android.widget.BaseExpandableListAdapter#getChildId(int, int)
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids ignore the group, so children at the same index in different groups share an
        // id.
        return childPosition;
    }

    /* (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#hasStableIds()
     */
    @Override
    public boolean hasStableIds() {
        // Position ids are not stable, see getGroupId.
        return false;
    }

    /* (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#isChildSelectable(int, int)
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child in every group can be selected. Subclasses override this to disable some.
        return true;
    }

    /**
     * Gets the children for the group at the provided index
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public abstract CHILD_CLASS getChild(int groupPosition, int childPosition);


    /**
     * Gets the group at the provided index.
     *
     * @param groupPosition
     * @return
     */
    @Override
    public abstract GROUP_CLASS getGroup(int groupPosition);


    /**
     * Checks whether the set of groups is empty
     *
     * @return
     */
    public abstract boolean areGroupsEmpty();

    /**
     * Indicates whether the provided group has a child.
     *
     * @param group
     * @return
     */
    public abstract boolean hasChild(GROUP_CLASS group);

    /**
     * Get the child position for the provided child object
     *
     * @param group
     * @param child
     * @return
     */
    public abstract int getChildPosition(GROUP_CLASS group, CHILD_CLASS child);

    /**
     * Gets the group position for the provided group object
     *
     * @param group
     * @return
     */
    public abstract int getGroupPosition(GROUP_CLASS group);


}
