/*
 * Base spinner adapter over an ArrayList held in mObjects. It renders the closed spinner as a 47dp
 * SpinnerHeaderView and its drop-down rows as inflated text items, getting text and tags from the
 * getText and getTag hooks. When mObjects is null the spinner still has one row, which subclasses
 * use for their prompt text. Subclasses fill mObjects and call notifyDataSetChanged themselves.
 */
package com.talsavia.android.talsavia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.views.SpinnerHeaderView;
import com.lorretor.android.device.DeviceInfo;

import java.util.ArrayList;

public class TalsaviaSpinnerAdapter<T> extends BaseAdapter implements
        SpinnerAdapter
{
    LayoutInflater inflater;
    ArrayList<T> mObjects;
    
    /**
     * Because updateData is private here and in the subclasses, this call never dispatches to a
     * subclass. Each subclass constructor runs its own updateData after this one.
     */
    public TalsaviaSpinnerAdapter()
    {
        updateData();
    }
    
    private void updateData()
    {
    
    }
    
    @Override
    public int getCount()
    {
        // A null list still reports one row, so the spinner shows getText(0) as a placeholder
        // instead of appearing empty.
        return mObjects != null ? mObjects.size() : 1;
    }
    
    @Override
    public Object getItem(int position)
    {
        return mObjects != null ? mObjects.get(position) : null;
    }
    
    @Override
    public long getItemId(int position)
    {
        // Row ids are simply positions, so they change whenever items are inserted, such as a
        // prompt at index 0.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Context context = parent.getContext();
        
        SpinnerHeaderView titleView;
        
        if (convertView != null)
        {
            titleView = (SpinnerHeaderView)convertView;
        }
        else
        {
            titleView = new SpinnerHeaderView(context);
            // The 47dp height is converted to pixels for this context and set only when the view
            // is first created; recycled views keep it.
            android.widget.AbsListView.LayoutParams params = new android.widget.AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    DeviceInfo.dip(47, context));
            titleView.setLayoutParams(params);
        }
        
        titleView.setTitle(getText(position));
        titleView.setTag(getTag(position));
        
        return titleView;
    }
    
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        Context context = parent.getContext();
        
        TextView titleView;
        
        if (convertView != null)
        {
            titleView = (TextView)convertView;
        }
        else
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.spinner_item, null);
            // The returned view is the text child inside the inflated layout, not the layout's
            // root. A recycled convertView is therefore cast straight to TextView.
            titleView = view.findViewById(R.id.spinner_item_text);
        }
        
        titleView.setText(getText(position));
        
        // Position 0 is assumed to be a prompt and is left untagged.
        titleView.setTag(position != 0 ? getTag(position) : null);
        
        return titleView;
    }
    
    protected String getText(int position)
    {
        return null;
    }
    
    protected Object getTag(int position)
    {
        return null;
    }
}
