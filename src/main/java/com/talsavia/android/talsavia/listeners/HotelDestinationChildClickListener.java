/*
 * Opens a destination link when a child row of an expandable list is tapped. The row view's tag
 * holds a LinkObject, and its detail string is the URL passed to WebActivityController after the
 * loading spinner is turned on.
 */
package com.talsavia.android.talsavia.listeners;

import android.view.View;
import android.widget.ExpandableListView;

import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.controllers.WebActivityController;
import com.talsavia.android.talsavia.model.LinkObject;
import com.talsavia.android.talsavia.utils.LoadingUtil;

public class HotelDestinationChildClickListener implements ExpandableListView.OnChildClickListener {

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        LinkObject link = (LinkObject) view.getTag();

        //init spinner for transition
        LoadingUtil.getSharedInstance().setShowSpinner(true);
        WebActivityController.openUrl(((TalsaviaActivity)parent.getContext()), link.getDetail(), true);

        // Returning true marks the child click as handled.
        return true;
    }
}
