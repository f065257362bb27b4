/*
 * Supplies a spinner with a copy of the region names from the shared OfferDestinationProvider,
 * with a localized "select destination" prompt as the first row. The list is rebuilt when the
 * adapter is constructed and again whenever the provider reports updated regions. Building each
 * drop-down row tags it with its region, except the prompt row, and resizes the activity's
 * destination_spinner popup according to the row count.
 */
package com.talsavia.android.talsavia.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.talsavia.android.talsavia.providers.OfferDestinationProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class DestinationSpinnerAdapter extends TalsaviaSpinnerAdapter<String> implements
        OfferDestinationProvider.DestinationOfferListener
{
    public DestinationSpinnerAdapter()
    {
        updateData();
    }
    
    private void updateData()
    {
        // The provider's list is cloned so that inserting the prompt below changes only this
        // adapter's copy.
        mObjects = (ArrayList<String>) OfferDestinationProvider.getSharedInstance().getRegions()
                .clone();
        
        if (mObjects == null)
        {
            mObjects = new ArrayList<String>();
        }
        
        String select = TalsaviaApplication.getApplication().getString(R.string.select_destination);
        
        // Index 0 is the prompt, so region entries start at position 1.
        mObjects.add(0, select);
    }
    
    @Override
    public void regionsUpdated()
    {
        updateData();
        // Rebuilds the copy first, then asks the spinner to redraw with it.
        notifyDataSetChanged();
    }
    
    @Override
    public void regionsFailed()
    {
        
    }
    
    @Override
    protected String getText(int position)
    {
        return mObjects != null ? mObjects.get(position) : "";
    }
    
    @Override
    protected Object getTag(int position)
    {
        return mObjects != null ? mObjects.get(position) : null;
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
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item, null);
            titleView = view.findViewById(R.id.spinner_item_text);
        }
        
        titleView.setText(getText(position));
        // The prompt row at position 0 carries no tag, so selecting it yields no region.
        titleView.setTag(position != 0 ? getTag(position) : null);
        
        // The parent's context must be an Activity. The spinner resized is the destination_spinner
        // in its content view.
        View content = ((Activity) context).getWindow().getDecorView()
                .findViewById(android.R.id.content);
        
        Spinner spinner = content.findViewById(R.id.destination_spinner);
        
        // The count includes the prompt. Above five rows the popup is capped at 230dp; at a
        // density of 1.5 that is (int)(345 + 0.5) = 345 pixels. Otherwise it wraps its content.
        if (getCount() > 5)
        {
            float scale = content.getResources().getDisplayMetrics().density;
            int pixelsHeight = (int) (230 * scale + 0.5f);
            setSpinnerDropdownHeight(spinner, pixelsHeight);
        }
        else
        {
            setSpinnerDropdownHeight(spinner, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        
        return titleView;
    }
    /**
     * Sets the height of the Spinner's private mPopup through reflection. If the field is missing,
     * inaccessible or not a ListPopupWindow, the call quietly leaves the height as it was.
     */
    private void setSpinnerDropdownHeight(Spinner spinner, int height)
    {
        try
        {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup
                    .get(spinner);
            popupWindow.setHeight(height);
        }
        catch (NoClassDefFoundError e)
        {
            
        }
        catch (ClassCastException e)
        {
            
        }
        catch (NoSuchFieldException e)
        {
            
        }
        catch (IllegalAccessException e)
        {
            
        }
    }
}
