package com.lorretor.android.poweradapter.expandable;

import java.util.Iterator;
import java.util.Map;

/**
 * A class used to manage expandables related to a single object
 *
 * @param <MAP_CLASS>
 * @param <GROUP_CLASS>
 * @param <CHILD_CLASS>
 */
public abstract class PowerExpandableSingleObjectAdapter<MAP_CLASS extends Map<GROUP_CLASS, CHILD_CLASS>, GROUP_CLASS, CHILD_CLASS>
        extends PowerExpandableAdapter<GROUP_CLASS, CHILD_CLASS> {

    /**
     * Each key maps to at most one child, so every group has zero or one child.
     */
    protected MAP_CLASS mMap;

    /**
     * Leaves the map null, so the group count is 0 until setMap is called.
     */
    public PowerExpandableSingleObjectAdapter() {

    }

    public PowerExpandableSingleObjectAdapter(MAP_CLASS map) {
        this.setMap(map);
    }

    /**
     * Sets the map values.
     *
     * @param map
     */
    public void setMap(MAP_CLASS map) {
        this.mMap = map;
    }


    /* (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#getGroupCount()
     */
    @Override
    public int getGroupCount() {
        return (mMap == null) ? 0 : mMap.keySet().size();
    }

    /* (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#getChildrenCount(int)
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;

        if (mMap != null) {
            // The value is the group's only child. Null means the group has no child.
            CHILD_CLASS child = mMap.get(getGroup(groupPosition));

            if (child != null) {
                count = 1;
            }
        }

        return count;
    }


    /**
     * Gets the group at the provided index.
     *
     * @param groupPosition
     * @return
     */
    @Override
    public GROUP_CLASS getGroup(int groupPosition) {
        Iterator<GROUP_CLASS> iter = mMap.keySet().iterator();

        int count = 0;
        GROUP_CLASS group = null;

        while (iter.hasNext()) {
            GROUP_CLASS tempGroup = iter.next();

            if (count == groupPosition) {
                group = tempGroup;
                break;
            }
            count++;
        }

        return group;
    }


    /**
     * Gets the children for the group at the provided index
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public CHILD_CLASS getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because a group holds at most one child.
        return mMap.get(getGroup(groupPosition));
    }

    /**
     * Returns the group position from the child objects provided
     *
     * @param child
     * @return
     */
    public int getGroup(CHILD_CLASS child) {
        // Returns the position of the first group whose child equals the argument. When nothing
        // matches, it returns the number of groups rather than -1, so compare the result with
        // getGroupCount.
        Iterator<GROUP_CLASS> iter = mMap.keySet().iterator();

        int count = 0;

        while (iter.hasNext()) {
            GROUP_CLASS tempGroup = iter.next();

            // Null keys and null children are skipped. Equality uses the stored value's equals.
            if ((tempGroup != null) && (mMap.get(tempGroup) != null) && mMap.get(tempGroup).equals(child)) {
                break;
            }

            count++;
        }

        return count;
    }

    /**
     * Indicates whether the provided group has a child.
     *
     * @param group
     * @return
     */
    @Override
    public boolean hasChild(GROUP_CLASS group) {
        return !areGroupsEmpty() && (mMap.get(group) != null);
    }

    /**
     * Checks whether the set of groups is empty
     *
     * @return
     */
    @Override
    public boolean areGroupsEmpty() {
        return (mMap == null || mMap.keySet().size() == 0);
    }

    /**
     * Gets the position of the provided group
     *
     * @param group
     * @return
     */
    @Override
    public int getGroupPosition(GROUP_CLASS group) {
        int position = 0;
        Iterator<GROUP_CLASS> it = mMap.keySet().iterator();

        while (it.hasNext()) {
            GROUP_CLASS groupie = it.next();

            // Keys must be non-null, since equals is called on each key.
            if (groupie.equals(group)) {
                return position;
            }
            position++;
        }

        return -1;
    }

    /**
     * Gets the position of the provided child
     *
     * @param group
     * @param child
     * @return
     */
    @Override
    public int getChildPosition(GROUP_CLASS group, CHILD_CLASS child) {
        mMap.get(group);
        // Position is 0 for any non-null child, since a group holds only one. The group argument
        // does not affect the result.
        return (child != null) ? 0 : -1;
    }
}
