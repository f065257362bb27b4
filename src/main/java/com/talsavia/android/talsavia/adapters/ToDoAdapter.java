/*
 * Shows each LDOptionObject's description as a ListCellView row. setData swaps in the given list
 * and redraws the rows.
 */
package com.talsavia.android.talsavia.adapters;

import com.talsavia.android.talsavia.model.LDOptionObject;
import com.talsavia.android.talsavia.views.ListCellView;

import java.util.ArrayList;

public class ToDoAdapter extends TalsaviaListAdapter<ArrayList<LDOptionObject>, LDOptionObject> {

    public ToDoAdapter() {
        super(ListCellView.class);
    }

    public void setData(ArrayList<LDOptionObject> data)
    {
        mObjects = data;
        notifyDataSetChanged();
    }

    @Override
    protected String getTitle(int position) {
        // The row title is the description, not a name field.
        return mObjects.get(position).getDescription();
    }
}
