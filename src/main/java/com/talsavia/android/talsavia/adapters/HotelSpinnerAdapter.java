/*
 * Fills a spinner with the distinct properties of every city in a region, taken from the shared
 * OfferDestinationProvider. setData rebuilds the list and notifies the spinner. With no data, the
 * base adapter's count of 1 combines with getText here to show a single "select hotel" prompt.
 * Drop-down rows are tagged with their PropertyObject, and building them also resizes the
 * activity's hotel_spinner popup by row count.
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
import com.talsavia.android.talsavia.model.CityObject;
import com.talsavia.android.talsavia.model.PropertyObject;
import com.talsavia.android.talsavia.providers.OfferDestinationProvider;
import com.lorretor.android.util.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class HotelSpinnerAdapter extends TalsaviaSpinnerAdapter<PropertyObject>
{
    public void setData(String region)
    {
        if (StringUtils.stringNotNullOrEmpty(region))
        {
            ArrayList<CityObject> cities = OfferDestinationProvider.getSharedInstance().getCities(region);
            // When the provider has no cities for the region, mObjects is left as it was, so the
            // previous hotels stay listed.
            if (cities != null)
            {
                mObjects = parseProperties((ArrayList<CityObject>) cities.clone());
            }            
        }
        else
        {
            // An empty or null region clears the list, which leaves only the prompt row.
            mObjects = null;
        }
        
        notifyDataSetChanged();
    }
    
    /**
     * Merges the properties of all cities in city order, keeping the first occurrence. contains
     * relies on PropertyObject equality, so a hotel listed under two cities appears once. The
     * check is a linear scan per property.
     */
    private ArrayList<PropertyObject> parseProperties(ArrayList<CityObject> cities)
    {
        ArrayList<PropertyObject> properties = new ArrayList<PropertyObject>();
        for (CityObject city: cities)
        {
            for (PropertyObject hotel: city.getProperties())
            {
                if (!properties.contains(hotel))
                {
                    properties.add(hotel);
                }
            }
        }
        
        return properties;
    }
    
    @Override
    protected String getText(int position)
    {
        String text;
        
        if (mObjects != null)
        {
            PropertyObject hotel = mObjects.get(position);
            text = hotel.getPropertyName();
        }
        else
        {
            // Reached only when mObjects is null, where the base count of 1 means position 0 is
            // the sole row.
            text = TalsaviaApplication.getApplication().getString(R.string.select_hotel);
        }
        
        return text;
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
        // This adapter inserts no prompt row when it holds data, so every row, including position
        // 0, is tagged. The prompt row gets null from getTag.
        titleView.setTag(getTag(position));
        
        View content = ((Activity) context).getWindow().getDecorView()
                .findViewById(android.R.id.content);
        
        Spinner spinner = content.findViewById(R.id.hotel_spinner);    
        
        // Above four rows the popup is capped at 180dp; at a density of 3.0 that is (int)(540 +
        // 0.5) = 540 pixels. Otherwise it wraps its content.
        if (getCount() > 4)
        {
            float scale = content.getResources().getDisplayMetrics().density;
            int pixelsHeight = (int) (180 * scale + 0.5f);
            setSpinnerDropdownHeight(spinner, pixelsHeight);
        }
        else
        {
            setSpinnerDropdownHeight(spinner, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        
        return titleView;
    }
    /**
     * Reaches the Spinner's private mPopup field by reflection to set the popup height. The caught
     * errors are ignored, so the popup keeps its existing height when this fails.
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
