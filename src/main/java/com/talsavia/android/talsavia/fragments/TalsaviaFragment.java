/*
 * Shared base for the app's fragments. onCreate turns on the options menu and instance retention,
 * hides the loading spinner and caches the input method manager. onCreateView styles the action
 * bar in one of two looks, logs a screen view under the class name and inflates mLayout through
 * PowerInflater; onViewCreated then applies the default action bar settings. The static
 * isBookingEngine flag and the drawer state decide whether onCreateOptionsMenu swaps in a booking
 * menu. Navigation helpers go through the host TalsaviaActivity's drawer layout module.
 */
package com.talsavia.android.talsavia.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.actionbar.ActionBarManager;
import com.talsavia.android.talsavia.actionbar.settings.DefaultActionBarSettings;
import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.talsavia.android.talsavia.utils.LoadingUtil;
import com.lorretor.android.powerinflater.view.PowerInflater;

/**
 * Base fragment: sets up the action bar, options menu and analytics screen tracking.
 */
public class TalsaviaFragment extends Fragment {

	protected InputMethodManager mInputManager;
	
	
	/**
	 * Static, so it is shared by every fragment; each onResume sets it back to false.
	 */
	public static boolean isBookingEngine = false;
	
	
	public TalsaviaFragment() {

	}

	/**
	 * Subclasses must set this before onCreateView runs; the value 0 makes the base return a null
	 * view.
	 */
	protected int mLayout = 0;
	
	public Handler mHandler = new Handler();
	
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Asks the activity to rebuild its menu, so onCreateOptionsMenu runs again for this
		// fragment.
		getActivity().invalidateOptionsMenu();
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// A retained fragment survives configuration changes while its views are recreated, which
		// is why onDestroyView releases view state.
		setRetainInstance(true);
		
		LoadingUtil.getSharedInstance().setShowSpinner(false);

		// The activity must be a TalsaviaActivity, or the cast fails.
		mInputManager = (InputMethodManager) getTalsaviaActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	}


	/**
	 * Must be set before onCreateView and menu creation to affect the bar colours, logo and menu
	 * choice.
	 */
	private boolean alternateActionBar = false;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		if(alternateActionBar){
			getActivity().getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_background_alternate));
			getActivity().getActionBar().setLogo(getResources().getDrawable(R.drawable.logo_talsavia_state_white));
		}
		else{
			getActivity().getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_background));
			getActivity().getActionBar().setLogo(getResources().getDrawable(R.drawable.logo_talsavia_state));
		}
		
		final String screenName = this.getClass().getName();
		((TalsaviaApplication)getTalsaviaActivity().getApplication()).screenViewed(screenName);
		
		View retVal = null;
		try {
		 // The exception is thrown and caught at once, so a missing layout produces a null view
		 // rather than a crash.
		 if (mLayout == 0) throw new IllegalStateException("Fragment Must Define A Layout");
		 retVal = PowerInflater.inflate(this, inflater.getContext(), mLayout, false);
		} catch(IllegalStateException e) {
		
		}
		
		return retVal;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		actionBarForFragment();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		isBookingEngine = false;
		
	}

	/**
	 * Replaces the menu with the booking menu unless the drawer is open
	 * or the booking engine is showing.
	 * 
	 * @param menu
	 * @param inflater
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// An open drawer leaves the menu untouched.
		if (isDrawerOpen()) {

		} else {
			if(!isBookingEngine){
				// Clears any earlier items, then inflates book or book_alternate to match the
				// action bar look.
				menu.clear();
				if(alternateActionBar){
					inflater.inflate(R.menu.book_alternate, menu);
				}else{
					inflater.inflate(R.menu.book, menu);
				}
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	public void actionBarForFragment() {
		ActionBarManager.instance.applyActionBar(new DefaultActionBarSettings());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs after the view is gone, because a retained instance outlives its views.
		PowerInflater.nullOutViews(this);
	}

	public TalsaviaActivity getTalsaviaActivity() {
		// Returns null when detached; a host that is not a TalsaviaActivity makes this cast throw.
		return (TalsaviaActivity) getActivity();
	}

	/**
	 * Replace an existing fragment attached to that route in the
	 * drawerlayout controller.
	 * @param fragClass
	 * @param args
	 */
	protected void replaceFragment(Class fragClass, Bundle args, boolean addToBackStack, String tag) {
	    // Skips the change when the fragment is detached or its activity is finishing.
	    if(getTalsaviaActivity() == null || getTalsaviaActivity().isFinishing()) return;
		getTalsaviaActivity().getDrawerLayoutModule().replaceFragment(fragClass, args, addToBackStack, R.id.ContentView, tag);
		
		// The drawer is closed after the swap, so the new content is visible once it slides shut.
		if (isDrawerOpen()) getTalsaviaActivity().closeDrawer();
	}

	protected void removeFragment(boolean removeAll, String tag) {
        if(getTalsaviaActivity() == null || getTalsaviaActivity().isFinishing()) return;
        getTalsaviaActivity().getDrawerLayoutModule().removeFragment(tag, removeAll);
		
		if (isDrawerOpen()) getTalsaviaActivity().closeDrawer();
	}

	public boolean isDrawerOpen() {
		TalsaviaActivity activity = getTalsaviaActivity();
		// When detached, the drawer counts as closed, so the helpers above do not try to close it.
		if (activity == null) return false;
		return  activity.isDrawerOpen();
	}

	public void setAlternateActionBar(boolean state){
		alternateActionBar = state;
	}
	
	public boolean getAlternateActionBar(){
		return alternateActionBar;
	}
	
}
