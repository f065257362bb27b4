/*
 * Shows the landing screen with login, join and skip buttons, all sharing one
 * LandingClickListener. The buttons and the join text use a font loaded from the app assets. The
 * alternate action bar flag is set before super.onCreate, and actionBarForFragment applies
 * settings without an up arrow.
 */
package com.talsavia.android.talsavia.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.android.talsavia.actionbar.ActionBarManager;
import com.talsavia.android.talsavia.actionbar.settings.NoUpActionBarSettings;
import com.talsavia.android.talsavia.generated.FragmentLanding;
import com.talsavia.android.talsavia.listeners.LandingClickListener;

public class LandingFragment extends TalsaviaFragment
{
	private FragmentLanding viewGen;
	
	
	@Override
    public void onCreate( Bundle savedInstanceState )
    {
		setAlternateActionBar(true);
		
	    super.onCreate( savedInstanceState );
    }
	
	@Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState )
    {
	    super.onCreateView( inflater, container, savedInstanceState );
	    viewGen = new FragmentLanding(inflater, container);
	    LandingClickListener clickListener = new LandingClickListener();
	    viewGen.loginBtn.setOnClickListener( clickListener );
	    viewGen.joinBtn.setOnClickListener( clickListener );
	    viewGen.skipBtn.setOnClickListener( clickListener );
	    
	    // createFromAsset throws if the font file is missing from the assets. The typeface is
	    // loaded again each time the view is created.
	    Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ITCFranklinGothicStd Book.otf");
	    viewGen.joinPres.setTypeface(typeface);
	    viewGen.loginBtn.setTypeface(typeface);
	    viewGen.joinBtn.setTypeface(typeface);
	    viewGen.skipBtn.setTypeface(typeface);
	    
	    return viewGen.view;
    }
	
	@Override
	public void actionBarForFragment()
	{
		ActionBarManager.instance.applyActionBar(new NoUpActionBarSettings());
	};
}
