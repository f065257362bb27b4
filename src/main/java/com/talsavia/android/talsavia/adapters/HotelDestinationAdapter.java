package com.talsavia.android.talsavia.adapters;

import com.talsavia.android.talsavia.model.LinkObject;
import com.talsavia.android.talsavia.model.ToDoObject;
import com.talsavia.android.talsavia.views.ListCellView;
import com.talsavia.android.talsavia.views.ListHeaderView;
import com.lorretor.android.poweradapter.expandable.PowerExpandableCollectionViewAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Things to do near a hotel: one group per ToDoObject, headed by its label, with a row per link.
 * Each row is tagged with its LinkObject for HotelDestinationChildClickListener.
 */
public class HotelDestinationAdapter extends PowerExpandableCollectionViewAdapter<LinkedHashMap<ToDoObject, ArrayList<LinkObject>>,
        ArrayList<LinkObject>, ToDoObject, LinkObject, ListHeaderView, ListCellView> {

    public HotelDestinationAdapter() {
        super(ListHeaderView.class, ListCellView.class);
    }

    /**
     * Groups keep the order of the list.
     */
    public void setData(ArrayList<ToDoObject> data)
    {
        LinkedHashMap<ToDoObject, ArrayList<LinkObject>> map = new LinkedHashMap<>();
        for (ToDoObject todo : data) {
            map.put(todo, todo.getLinks());
        }
        setMap(map);
        notifyDataSetChanged();
    }

    @Override
    public void setGroupViewData(int groupPosition, ListHeaderView groupView, ToDoObject object, boolean isExpanded) {
        groupView.setText(object.getLabel(), null);
    }

    @Override
    public void setChildViewData(int groupPosition, int childPosition, ListCellView childView, LinkObject object, boolean isLastChild) {
        childView.setText(object.getName());
        // The tag lets a click handler recover the LinkObject from the clicked row.
        childView.setTag(object);
    }
}
