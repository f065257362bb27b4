/*
 * Supplies a spinner with the search categories held by the shared OffersProvider, with a
 * localized "select category" prompt as the first row. The constructor and the
 * searchCategoriesUpdated callback both rebuild the list through updateData, and the callback then
 * tells the spinner to redraw. The other provider callbacks leave the list unchanged. Building
 * each drop-down row also resizes the popup of the activity's category_spinner according to how
 * many rows there are.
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
import com.talsavia.android.talsavia.providers.OffersProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class CategorySpinnerAdapter extends TalsaviaSpinnerAdapter<String> implements
        OffersProvider.OfferCategoriesListener
{
    public CategorySpinnerAdapter()
    {
        updateData();
    }
    
    private void updateData()
    {
        // If the provider returns null, the list becomes empty, so the spinner still shows the
        // prompt on its own.
        mObjects = OffersProvider.getSharedInstance().getSearchCategories();
        
        if (mObjects == null)
        {
            mObjects = new ArrayList<String>();
        }
        
        String select = TalsaviaApplication.getApplication().getString(R.string.select_category);
        
        // The prompt is inserted at index 0, which shifts every category down by one; the
        // positions given to getText and getTag include this row.
        mObjects.add(0, select);       
    }
    
    @Override
    public void categoriesUpdated()
    {   
    	
    }

    @Override
    public void categoriesFailed()
    {   
    	
    }

    @Override
    public void searchCategoriesUpdated()
    {   
        updateData();
        notifyDataSetChanged();
    }

    @Override
    public void searchCategoriesFailed()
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
        // Row 0 is the prompt, so it gets no tag, which lets callers tell it apart from a real
        // category.
        titleView.setTag(position != 0 ? getTag(position) : null);
        
        // The parent's context must be an Activity to reach its content view. The spinner found
        // there by id is the one that gets resized, whichever spinner this adapter is attached to.
        View content = ((Activity) context).getWindow().getDecorView()
                .findViewById(android.R.id.content);
        
        Spinner spinner = content.findViewById(R.id.category_spinner);
        
        // The count includes the prompt row. Above six rows the popup is capped at 275dp; at a
        // density of 2.0 that is (int)(550 + 0.5) = 550 pixels. Otherwise the popup wraps its
        // content.
        if (getCount() > 6)
        {
            float scale = content.getResources().getDisplayMetrics().density;
            int pixelsHeight = (int) (275 * scale + 0.5f);
            setSpinnerDropdownHeight(spinner, pixelsHeight);
        }
        else
        {
            setSpinnerDropdownHeight(spinner, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        
        return titleView;
    }
    /**
     * Reads the Spinner's private mPopup field by reflection and sets its height when it is a
     * ListPopupWindow. If any of the caught errors occurs, the popup keeps its current height.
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
