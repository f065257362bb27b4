/*
 * Lists the place names of one country for a list cell, skipping year-tagged entries. Each title
 * shows how many properties the shared DestinationProvider holds for that city, and each row's tag
 * is the plain city name.
 */
package com.talsavia.android.talsavia.adapters;

import com.talsavia.android.talsavia.model.CityObject;
import com.talsavia.android.talsavia.model.CountryObject;
import com.talsavia.android.talsavia.providers.DestinationProvider;
import com.talsavia.android.talsavia.views.ListCellView;

import java.util.ArrayList;

public class CityAdapter extends TalsaviaListAdapter<ArrayList<String>, String>
{
	public CityAdapter()
	{
		super(ListCellView.class);
	}

	public void setData(CountryObject data)
	{
		mObjects = new ArrayList<String>();
		
        // For example, "Rome (2019)" is skipped, while "Rome" and "Rome (12)" are kept.
        for (String tempCity : data.getPlaces())
        {
        	//Skip entries ending in a four-digit number in parentheses
        	if (!tempCity.matches(".*\\(\\d{4}\\)"))
        	{
        	    mObjects.add(tempCity);
        	}
        }
        
        notifyDataSetChanged();
	}

    @Override
    protected String getTitle(int position)
    {
        String cityName = mObjects.get(position);
        
        // The lookup uses the unsuffixed name, so a row's tag stays usable as a key.
        CityObject city = DestinationProvider.getSharedInstance().getCity(cityName);
        
		// The count is shown only for two or more properties: a city with 3 becomes "Rome (3)",
		// while one with a single property keeps its bare name.
		if ((city != null) 
		   && (city.getProperties() != null)			
	       && (city.getProperties().size() > 1))
		{
		    int count = city.getProperties().size();
		    
		    cityName = cityName + " (" + count + ")";
		}
		
		return cityName;
    }
    
    @Override
    protected Object getTag(int position)
    {
        return mObjects.get(position);
    }
}
