/*
 * Shows RegionObject names in ListCellView rows. setData makes the given list the backing list and
 * asks the views to redraw.
 */
package com.talsavia.android.talsavia.adapters;

import com.talsavia.android.talsavia.model.RegionObject;
import com.talsavia.android.talsavia.views.ListCellView;

import java.util.ArrayList;

public class RegionsAdapter extends TalsaviaListAdapter<ArrayList<RegionObject>, RegionObject> {

    public RegionsAdapter()
    {
        super(ListCellView.class);
    }

    public void setData(ArrayList<RegionObject> data)
    {
        // The old list is dropped whole rather than merged with the new one.
        mObjects = data;
        notifyDataSetChanged();
    }

    @Override
    protected String getTitle(int position) {
        return mObjects.get(position).getName();
    }
}
