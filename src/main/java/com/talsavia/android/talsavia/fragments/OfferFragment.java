/*
 * Shows the offer finder screen. Its explore and search buttons share one NavigationClickListener,
 * which decides what each tap does. The fragment keeps no state beyond the generated view holder.
 */
package com.talsavia.android.talsavia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.android.talsavia.generated.FragmentOfferfinder;
import com.talsavia.android.talsavia.listeners.NavigationClickListener;

public class OfferFragment extends TalsaviaFragment
{
	private FragmentOfferfinder viewGen;
	
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState )
	{
		
		
		super.onCreateView( inflater, container, savedInstanceState );
		viewGen = new FragmentOfferfinder(inflater, container);
		
		
		//view gen actions.. 
		NavigationClickListener clickListener = new NavigationClickListener();
		
		viewGen.exploreBtn.setOnClickListener(clickListener);
		viewGen.searchBtn.setOnClickListener(clickListener);
		
		// end view gen actions
		
		return viewGen.view;
	}
}
