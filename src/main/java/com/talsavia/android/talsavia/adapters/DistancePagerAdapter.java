/*
 * Pager adapter with DistanceBubbleView as its page class. setData replaces the backing list and
 * notifies the pager, and each page is filled from the item at its position.
 */
package com.talsavia.android.talsavia.adapters;

import com.talsavia.android.talsavia.model.LDOptionObject;
import com.talsavia.android.talsavia.views.DistanceBubbleView;
import com.lorretor.android.poweradapter.pager.PowerPagerAdapter;

import java.util.ArrayList;

/**
 * One DistanceBubbleView page per distance option.
 */
public class DistancePagerAdapter extends PowerPagerAdapter<ArrayList<LDOptionObject>, LDOptionObject, DistanceBubbleView> {

    public DistancePagerAdapter() {
        super(DistanceBubbleView.class);
    }

    public void setData(ArrayList<LDOptionObject> data)
    {
        // The list is stored as given, not copied, so later changes the caller makes to it show up
        // after the next notify.
        mObjects = data;
        notifyDataSetChanged();
    }

    @Override
    protected void setViewData(DistanceBubbleView view, int position) {
        view.setData(getItem(position));
    }
}
