/*
 * Main menu that replaces the landing screen once it is created. Creating it marks the landing as
 * seen, pops the back stack and removes the landing fragment by its tag, so back does not return
 * there. Seven menu buttons share one HomeClickListener. The user's name is requested when the
 * view is ready and comes back through onUpdate, which shows or hides the greeting. On resume it
 * clears the static booking-engine flag that the web view sets and refreshes the options menu.
 */
package com.talsavia.android.talsavia.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.android.talsavia.actionbar.ActionBarManager;
import com.talsavia.android.talsavia.actionbar.settings.HamburgerActionBarSettings;
import com.talsavia.android.talsavia.generated.FragmentHome;
import com.talsavia.android.talsavia.listeners.HomeClickListener;
import com.talsavia.android.talsavia.providers.DestinationProvider;
import com.talsavia.android.talsavia.providers.UserSettings;
import com.talsavia.android.talsavia.utils.ProfileUtil;
import com.lorretor.android.util.StringUtils;
import com.lorretor.android.util.ViewUtils;

public class HomeFragment extends TalsaviaFragment implements ProfileUtil.MyProfileListener
{
	private FragmentHome viewGen;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Set before super.onCreate so it is already in place when the base class setup runs.
		setAlternateActionBar(true);

		super.onCreate(savedInstanceState);

		setHasOptionsMenu(false);

		// The result is discarded; the call only makes sure the shared destination provider exists
		// before it is needed.
		DestinationProvider.getSharedInstance();

		UserSettings.setSeenLanding(true);

		removeLandingPage();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		viewGen = new FragmentHome(inflater, container);

		// One instance serves all seven buttons, so it has to tell them apart by the clicked view.
		final HomeClickListener clickListener = new HomeClickListener();
		viewGen.findHotelBtn.setOnClickListener(clickListener);
		viewGen.atHotelBtn.setOnClickListener(clickListener);
		viewGen.profileBtn.setOnClickListener(clickListener);
		viewGen.reservationBtn.setOnClickListener(clickListener);
		viewGen.availabilityBtn.setOnClickListener(clickListener);
		viewGen.offersBtn.setOnClickListener(clickListener);
		viewGen.settingsBtn.setOnClickListener(clickListener);

		return viewGen.view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Asynchronous; the answer arrives in onUpdate, which touches viewGen and so relies on the
		// view having been created.
		ProfileUtil.getUserName(this);
	}

	@Override
	public void actionBarForFragment()
	{
		ActionBarManager.instance.applyActionBar(new HamburgerActionBarSettings());
	}

	@Override
	public void onUpdate(String theName)
	{
		if (StringUtils.stringNotNullOrEmpty(theName))
		{
			viewGen.username.setText(theName);
			ViewUtils.setViewsVisible(new View[]{viewGen.username, viewGen.welcome});
		}
		else
		{
			// A null or empty name hides both the greeting label and the name rather than showing
			// an empty welcome.
			ViewUtils.setViewsGone(new View[]{viewGen.username, viewGen.welcome});
		}

	}

	private void removeLandingPage()
	{
		final FragmentManager fm = getTalsaviaActivity().getSupportFragmentManager();
		// popBackStack is asynchronous, so the landing fragment is also removed directly by its
		// simple class name.
		fm.popBackStack();

		getTalsaviaActivity().removeFragment(LandingFragment.class.getSimpleName(), false);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		if (isBookingEngine == true)
		{
			// TalsaviaWebview sets this static flag when a booking-engine page loads. Clearing it
			// and invalidating the menu drops the Book button once the user is back on this
			// screen.
			isBookingEngine = false;

			getActivity().supportInvalidateOptionsMenu();
		}
	}
}
