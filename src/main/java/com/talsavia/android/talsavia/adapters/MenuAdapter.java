/*
 * Presents the menu entries from the menuitems string array, one MenuItemView per entry, with each
 * row 53dp tall.
 */
package com.talsavia.android.talsavia.adapters;

import android.content.Context;
import android.widget.AbsListView;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.talsavia.android.talsavia.views.MenuItemView;
import com.lorretor.android.device.DeviceInfo;
import com.lorretor.android.poweradapter.view.PowerObjectViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class MenuAdapter extends PowerObjectViewAdapter<ArrayList<String>, String, MenuItemView>
{
    public MenuAdapter()
    {
        super(MenuItemView.class);
        
        Context context = TalsaviaApplication.getApplication();
        
        String[] categories = context.getResources().getStringArray(R.array.menuitems);
        
        // Wrapping in a new ArrayList gives a resizable list, unlike the fixed-size view that
        // Arrays.asList returns.
        mObjects = new ArrayList<String>(Arrays.asList(categories)); 
    } 
    
    @Override
    public void setViewData(MenuItemView view, int position)
    {
        // A fresh layout is applied on every bind, so a recycled view always ends up matching the
        // parent's width and 53dp in height, converted to pixels for the view's own context.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DeviceInfo.dip(53, view.getContext()));

        String title = mObjects.get(position);
        
        view.setData(title);
        view.setLayoutParams(params);
    }  
}
