/*
 * Shows the navigation menu as a list filled by MenuAdapter, with item taps going to a
 * MenuClickListener, under hamburger action bar settings. Unlike its siblings, onCreateView does
 * not call the superclass version.
 */
package com.talsavia.android.talsavia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.android.talsavia.actionbar.ActionBarManager;
import com.talsavia.android.talsavia.actionbar.settings.HamburgerActionBarSettings;
import com.talsavia.android.talsavia.adapters.MenuAdapter;
import com.talsavia.android.talsavia.generated.FragmentMenu;
import com.talsavia.android.talsavia.listeners.MenuClickListener;

public class MenuFragment extends TalsaviaFragment
{
	private FragmentMenu viewGen;
	
	@Override
    public void onCreate( Bundle savedInstanceState )
    {
		// The flag is set before super.onCreate, in the same order as LandingFragment.
		setAlternateActionBar(true);
		super.onCreate( savedInstanceState );
    }
	
	@Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState )
    {
	  
	    viewGen = new FragmentMenu(inflater, container);
	    MenuClickListener clickListener = new MenuClickListener();
	    viewGen.list.setOnItemClickListener( clickListener );
	    viewGen.list.setAdapter( new MenuAdapter() );
	    return viewGen.view;
    }
	
	@Override
	public void actionBarForFragment()
	{
		ActionBarManager.instance.applyActionBar(new HamburgerActionBarSettings());
	};
}
