/*
 * Shows the countries of one region as list cells titled by country name. No getTag override is
 * present, so each row's tag is the base default of null.
 */
package com.talsavia.android.talsavia.adapters;

import com.talsavia.android.talsavia.model.CountryObject;
import com.talsavia.android.talsavia.model.RegionObject;
import com.talsavia.android.talsavia.views.ListCellView;

import java.util.ArrayList;

public class CountryAdapter extends TalsaviaListAdapter<ArrayList<CountryObject>, CountryObject>
{
	public CountryAdapter()
	{
		super(ListCellView.class);
	}

	public void setData(RegionObject data)
	{
		// A fresh list is built on every call, so later changes to the region's own collection do
		// not affect the displayed rows.
		mObjects = new ArrayList<CountryObject>();
		
        for (CountryObject tempCountry : data.getCountries())
        {
            mObjects.add(tempCountry);
        }
        
        notifyDataSetChanged();
	}

    @Override
    protected String getTitle(int position)
    {
        return mObjects.get(position).getName();
    }

}
