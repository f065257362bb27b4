/*
 * Shows the properties of one CityObject as ListCellView rows titled by property name. setData
 * replaces the whole list and redraws, and each row's tag is its PropertyObject.
 */
package com.talsavia.android.talsavia.adapters;

import com.talsavia.android.talsavia.model.CityObject;
import com.talsavia.android.talsavia.model.PropertyObject;
import com.talsavia.android.talsavia.views.ListCellView;

import java.util.ArrayList;

public class PropertyAdapter extends TalsaviaListAdapter<ArrayList<PropertyObject>, PropertyObject> {

    public PropertyAdapter() {
        super(ListCellView.class);
    }

    public void setData(CityObject data)
    {
        // The list returned by getProperties becomes the backing list, and a null city throws
        // here.
        mObjects = data.getProperties();
        notifyDataSetChanged();
    }

    @Override
    protected String getTitle(int position) {
        PropertyObject property = mObjects.get(position);

        return property.getPropertyName();
    }

    @Override
    protected Object getTag(int position) {
        // The row tag is the model object itself.
        return mObjects.get(position);
    }
}
