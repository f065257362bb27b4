/*
 * Lists offers with the package name as the title and the hotel name as the subtitle, the reverse
 * of the plain offer list. Each cell is tagged with its OfferObject.
 */
package com.talsavia.android.talsavia.adapters;

import com.talsavia.android.talsavia.model.OfferObject;
import com.talsavia.android.talsavia.views.ListCellView;

import java.util.ArrayList;

public class OfferSearchListAdapter extends TalsaviaListAdapter<ArrayList<OfferObject>, OfferObject> 
{

	public OfferSearchListAdapter()
	{
		super(ListCellView.class);
	}
	
	public void setData(ArrayList<OfferObject> data)
	{
		// The given list is stored as is; later changes to it show up on the next redraw.
		mObjects = data;
		
        notifyDataSetChanged();
	}
	
	@Override
    protected String getTitle(int position)
    {
        return mObjects.get(position).getPackageName();
    }
	   
    @Override
    protected String getSubtitle(int position)
    {
        return mObjects.get(position).getHotelName();
    }
	
	@Override
	protected Object getTag(int position)
	{
		return mObjects.get(position);
	}
}
