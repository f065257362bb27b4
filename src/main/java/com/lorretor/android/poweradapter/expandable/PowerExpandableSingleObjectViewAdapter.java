package com.lorretor.android.poweradapter.expandable;

import android.view.View;
import android.view.ViewGroup;

import com.lorretor.android.poweradapter.PowerAdapterUtils;
import com.lorretor.android.poweradapter.setter.IPowerChildViewSetter;
import com.lorretor.android.poweradapter.setter.IPowerGroupViewSetter;

import java.util.Map;

/**
 * A class implementing an PowerExpandableSingleObjectViewAdapter, delegating processing to class objects.
 *
 * @param <MAP_CLASS>          The map class used to hold the group and children collection values
 * @param <GROUP_CLASS>        The group class used for the group keys in the map
 * @param <CHILD_CLASS>        The class used for the child objects in the list for the map
 * @param <GROUP_VIEW_CLASS>   The view class used to display the group data
 * @param <CHILD_VIEW_CLASS>   The view class used to display the child data
 */
public class PowerExpandableSingleObjectViewAdapter<MAP_CLASS extends Map<GROUP_CLASS, CHILD_CLASS>, GROUP_CLASS, CHILD_CLASS, GROUP_VIEW_CLASS extends View, CHILD_VIEW_CLASS extends View>
        extends PowerExpandableSingleObjectAdapter<MAP_CLASS, GROUP_CLASS, CHILD_CLASS>
        implements IPowerExpandableListAdapter<GROUP_VIEW_CLASS, CHILD_VIEW_CLASS, GROUP_CLASS, CHILD_CLASS> {

    /**
     * View classes instantiated for the group rows and the child rows.
     */
    private Class<GROUP_VIEW_CLASS> mGroupClass;
    private Class<CHILD_VIEW_CLASS> mChildClass;


    /**
     * No map yet, so the list shows no groups until setMap is called.
     */
    public PowerExpandableSingleObjectViewAdapter(Class<GROUP_VIEW_CLASS> groupViewClass, Class<CHILD_VIEW_CLASS> childViewClass) {
        this.mGroupClass = groupViewClass;
        this.mChildClass = childViewClass;
    }


    public PowerExpandableSingleObjectViewAdapter(Class<GROUP_VIEW_CLASS> groupViewClass, Class<CHILD_VIEW_CLASS> childViewClass, MAP_CLASS map) {
        super(map);

        this.mGroupClass = groupViewClass;
        this.mChildClass = childViewClass;
    }


    /* (non-Javadoc)
     * @see com.lorretor.android.poweradapter.expandable.IPowerExpandableListAdapter#getGroupView(int, boolean, android.view.View, android.view.ViewGroup)
     */
    @Override
    public GROUP_VIEW_CLASS getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // parent must be non-null because its context is used to create the view. convertView is
        // handed on together with the view class.
        GROUP_VIEW_CLASS view = PowerAdapterUtils.getView(mGroupClass, parent.getContext(), convertView);
        setGroupViewData(groupPosition, view, getGroup(groupPosition), isExpanded);
        return view;
    }

    /* (non-Javadoc)
     * @see com.lorretor.android.poweradapter.expandable.IPowerExpandableListAdapter#getChildView(int, int, boolean, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CHILD_VIEW_CLASS view = PowerAdapterUtils.getView(mChildClass, parent.getContext(), convertView);
        // The child is the group's single map value. childPosition only reaches setChildViewData.
        setChildViewData(groupPosition, childPosition, view, getChild(groupPosition, childPosition), isLastChild);

        return view;
    }

    /**
     * Sets the group data for the view
     *
     * @param groupPosition
     * @param groupView
     * @param object
     * @param isExpanded
     */
    @Override
    public void setGroupViewData(int groupPosition, GROUP_VIEW_CLASS groupView, GROUP_CLASS object, boolean isExpanded) {
        // Group views without IPowerGroupViewSetter are shown without data.
        if (groupView instanceof IPowerGroupViewSetter) {
            ((IPowerGroupViewSetter) groupView).setGroupData(object, isExpanded);
        }
    }

    /**
     * Sets the child view data for the group object
     *
     * @param groupPosition
     * @param childPosition
     * @param childView
     * @param object
     * @param isLastChild
     */
    @Override
    public void setChildViewData(int groupPosition, int childPosition, CHILD_VIEW_CLASS childView, CHILD_CLASS object, boolean isLastChild) {
        // Child views without IPowerChildViewSetter receive no data. The positions are not used
        // here.
        if (childView instanceof IPowerChildViewSetter) {
            ((IPowerChildViewSetter) childView).setChildViewData(object, isLastChild);
        }
    }
}
