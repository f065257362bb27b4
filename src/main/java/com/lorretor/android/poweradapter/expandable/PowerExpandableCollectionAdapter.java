package com.lorretor.android.poweradapter.expandable;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A class used to manage expandables related to a collection. Will handle matching data points to
 * the appropriate group and child positions.
 *
 * @param <MAP_CLASS>
 * @param <LIST_CLASS>
 * @param <GROUP_CLASS>
 * @param <CHILD_CLASS>
 */
public abstract class PowerExpandableCollectionAdapter<MAP_CLASS extends Map<GROUP_CLASS, LIST_CLASS>, LIST_CLASS extends List<CHILD_CLASS>, GROUP_CLASS, CHILD_CLASS>
        extends PowerExpandableAdapter<GROUP_CLASS, CHILD_CLASS> {
    /**
     * Group positions follow this map's iteration order. A map without a fixed order, such as
     * HashMap, can move groups between calls.
     */
    protected MAP_CLASS mMap;


    /**
     * Leaves the map null, so counts are 0 until setMap is called.
     */
    public PowerExpandableCollectionAdapter() {

    }

    public PowerExpandableCollectionAdapter(MAP_CLASS map) {
        setMap(map);
    }

    public void setMap(MAP_CLASS map) {
        // Stores the reference only. Nothing here notifies observers, so callers refresh the list
        // themselves.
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
            // A group with no list counts as 0 children. So does a null group from an out-of-range
            // position.
            List<CHILD_CLASS> list = mMap.get(getGroup(groupPosition));

            if (list != null) {
                count = list.size();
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
        // Requires a map, because mMap is dereferenced here without a null check. Each call walks
        // the keys, so it costs O(n) in the number of groups.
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

        // Null when groupPosition is negative or past the last group.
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
        // Throws if the group has no list or if childPosition is out of range.
        return mMap.get(getGroup(groupPosition)).get(childPosition);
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
     * Get the child position for the provided child object
     *
     * @param group
     * @param child
     * @return
     */
    @Override
    public int getChildPosition(GROUP_CLASS group, CHILD_CLASS child) {
        List<CHILD_CLASS> list = mMap.get(group);

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Stored children must be non-null, since equals is called on each element.
                // Returns -1 when the group has no list or the child is absent.
                if (list.get(i).equals(child)) {
                    return i;
                }
            }
        }

        return -1;
    }


    /**
     * Gets the group position for the provided group object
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

}
