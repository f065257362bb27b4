/*
 * Lists offers with the hotel name as the title and the package name as the subtitle, tagging each
 * cell with its OfferObject.
 */
package com.talsavia.android.talsavia.adapters;

import com.talsavia.android.talsavia.model.OfferObject;
import com.talsavia.android.talsavia.views.ListCellView;

import java.util.ArrayList;

public class OfferListAdapter extends TalsaviaListAdapter<ArrayList<OfferObject>, OfferObject> 
{

	public OfferListAdapter()
	{
		super(ListCellView.class);
	}
	
	public void setData(ArrayList<OfferObject> data)
	{
		// The caller's list is kept by reference, not copied, so changing it afterwards alters
		// what the adapter shows once it is notified again.
		mObjects = data;
		
        notifyDataSetChanged();
	}

	@Override
    protected String getTitle(int position)
    {
        return mObjects.get(position).getHotelName();
    }
	
    @Override
    protected String getSubtitle(int position)
    {
        return mObjects.get(position).getPackageName();
    }
	
	@Override
	protected Object getTag(int position)
	{
		return mObjects.get(position);
	}
}
