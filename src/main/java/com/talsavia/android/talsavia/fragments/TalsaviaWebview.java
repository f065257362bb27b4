/*
 * Configures the shared in-app web view for this app and reacts to the pages it loads. It applies
 * the app theme and action bar, exposes itself to page scripts under two names, and sets
 * production and staging cookies. Its web client intercepts navigations: login-success and sign-in
 * pages update the stored login state, custom-scheme links become analytics events or a back step,
 * and mailto, market and tel links open outside. When a page finishes, reservation pages update
 * the static booking-engine flag that controls the Book button, and room pages have their close
 * link rebound to history.back. Back presses that leave the fragment show a spinner, and onPause
 * hides it.
 */
package com.talsavia.android.talsavia.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.talsavia.android.talsavia.providers.UserSettings;
import com.talsavia.android.talsavia.utils.LoadingUtil;
import com.lorretor.android.device.DeviceOrientationManager;
import com.lorretor.android.util.StringUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Part of a chain of InAppWebFragment, responsible for configuring the web view
 * and handling Talsavia-specific url behavior.
 */
public class TalsaviaWebview extends InAppWebFragment
{
	/**
	 * Read from the "isFromLanding" argument. When the login-success url is seen it is cleared, so
	 * the landing to home swap happens at most once.
	 */
	private boolean mIsFromLanding = false;
	/**
	 * Set only when back leaves this fragment, so onPause hides the spinner only in that case.
	 */
	private boolean mRemoveLoader = false;

	private DeviceOrientationManager mOrientationManager;
	private int mOrientation = -1;

	/**
	 * Setup the fragment correctly
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The theme is applied before super.onCreate so views built afterwards use it.
		getTalsaviaActivity().setTheme(R.style.AppTheme);

		super.onCreate(savedInstanceState);

		if (getArguments() != null)
		{
			mIsFromLanding = getArguments().getBoolean("isFromLanding", false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		getActivity().getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar_bg)));
		getActivity().getActionBar().setLogo(getResources().getDrawable(R.drawable.logo_talsavia_state));

		// The base class creates mWebView here, so the script interfaces are added only after this
		// call and only when it produced one.
		View view = super.onCreateView(inflater, container, savedInstanceState);

		if(mWebView != null)
		{
			// Both names expose the same object, so page scripts can call ClosePopUpWindow through
			// either one.
			mWebView.addJavascriptInterface(this, "FAIRMONTAPP");
			mWebView.addJavascriptInterface(this, "talsavia");
		}

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The navigation drawer is locked in landscape and unlocked in portrait, checked once when
		// the view is created.
		getTalsaviaActivity().getDrawerLayoutModule().setLocked(isLandscape());
	}

	@JavascriptInterface
	public void ClosePopUpWindow()
	{
		// A page script calls this on its own thread; the web view takes calls on the main thread only
		mWebView.post(new Runnable()
		{
			@Override
			public void run()
			{
				mWebView.goBack();
			}
		});
	}

	/**
	 * Talsavia Web to m_dot translator goes here
	 */
	@Override
	protected String overrideLoadUrl(String url)
	{
		if (getTalsaviaActivity() != null && !getTalsaviaActivity().isFinishing())
		{
			// Rewriting applies only when the api_domain and api_staging resources hold the same
			// value.
			if (getString(R.string.api_domain).equals(getString(R.string.api_staging)))
			{
				// String.replace changes every "m." in the url, not just the host prefix, into the
				// staging web name followed by a dot.
				url = url.replace("m.", getString(R.string.web_staging) + ".");
			}
		}

		return url;
	}

	@Override
	protected WebViewClient getWebClient()
	{
		return new TalsaviaWebClient();
	}

	/**
	 * Configure the cookie manager with the production and staging cookies.
	 */
	@Override
	protected void setCookies()
	{
		// createInstance is called before the cookies are set so the sync call below has a manager
		// to flush.
		final CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(mWebView.getContext());
		final CookieManager aCookieManager = CookieManager.getInstance();
		aCookieManager.setAcceptCookie(true);

		aCookieManager.setCookie(getString(R.string.api_production), getString(R.string.api_cookie_production));
		aCookieManager.setCookie(getString(R.string.api_staging), getString(R.string.api_cookie_staging));

		cookieSyncManager.sync();

	}

	@Override
	public boolean onBackPressed()
	{
		boolean eaten = super.onBackPressed();
		if (eaten == false)
		{
			// super returned false, so the back press was not used for web history and the
			// fragment is leaving; the spinner is shown until onPause clears it.
			mRemoveLoader = true;
			LoadingUtil.getSharedInstance().setShowSpinner(true);
		}

		return eaten;
	}

	@Override
	public void onPause()
	{
		if (mRemoveLoader)
		{
			LoadingUtil.getSharedInstance().setShowSpinner(false);
		}

		if (mOrientationManager != null)
		{
			mOrientationManager.disable();
		}

		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		if (mOrientationManager != null)
		{
			mOrientationManager.enable();
		}

	}

	private void showActionBar (boolean showActionBar)
	{
		if (showActionBar == false)
		{
			getActivity().getActionBar().hide();
		}
		else
		{
			getActivity().getActionBar().show();
		}

	}

	private boolean isLandscape()
	{
		return getTalsaviaActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}




	//-----------------------------------------------------------------------------------------------------------
	// FUNCTION: configureBookButton
	//
	// DESCRIPTION: Called when a reservations page has finished loading. Flags whether the url
	// belongs to the booking engine (production or staging) so the Book button can be shown.
	//-----------------------------------------------------------------------------------------------------------
	private void configureBookButton(String url)
	{
		String tempurl = null;
		String bookingEngineUrls[] = null;
		TalsaviaFragment.isBookingEngine = false;

		if (url.contains("https"))
		{
			tempurl = url.replace("https://", "");
		}
		else if (url.contains("http"))
		{
			tempurl = url.replace("http://", "");
		}


		if (url.contains(getResources().getString(R.string.production_url)))
		{
			// The production and staging hosts each have their own list of booking-engine
			// prefixes.
			bookingEngineUrls = getResources().getStringArray(R.array.bookingEngine);
		}
		else if (url.contains(getResources().getString(R.string.staging_url)))
		{
			bookingEngineUrls = getResources().getStringArray(R.array.bookingEngineStaging);
		}

		List<String> bookingEngineUrlList = Arrays.asList(bookingEngineUrls);

		for (String str : bookingEngineUrlList)
		{
			if (tempurl.startsWith(str))
			{
				// The flag is static on TalsaviaFragment and is set if any prefix matches.
				// HomeFragment.onResume resets it.
				TalsaviaFragment.isBookingEngine = true;
			}
		}

		//---------------------------------------------------------
		// This will refresh the menu (Book button) to display.
		//---------------------------------------------------------
		getActivity().supportInvalidateOptionsMenu();
	}

	protected class TalsaviaWebClient extends CustomWebClient
	{
		protected TalsaviaWebClient()
		{
			super();
		}

		//---------------------------------------------------------------------------
		// Function: shouldOverrideUrlLoading()
		//
		// Description: For some of the urls which we wants to override in webview this functions acts as a handler for the webview.
		//--------------------------------------------------------------------------
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			boolean eaten = false;

			if (getTalsaviaActivity() != null && !getTalsaviaActivity().isFinishing())
			{
				String portalSignInPath = "";

				String custScheme = getString(R.string.custome_scheme);
				String talsaviaScheme = custScheme + "://";
				String talsaviaEcommerceScheme = talsaviaScheme + "ecommerce/";
				String talsaviaBackScheme = custScheme + ":back";
				String findReservations = getString(R.string.FindReservations);

				if (getTalsaviaActivity() != null && !getTalsaviaActivity().isFinishing())
				{
					// Built from the mobile api base plus the sign-in path so it can be matched
					// against navigated urls.
					portalSignInPath = getTalsaviaActivity().getString(R.string.api_mobile).concat(getTalsaviaActivity().getString(R.string.SignInPathUrl));
					portalSignInPath = portalSignInPath.replaceAll("htt.*//", "");
				}

				// Branches are tested in order and only the first match runs, so this check comes
				// before the sign-in and scheme checks.
				if (url.contains("success=true"))
				{
					//------------------------------------------------------------------------
					// Login successful. Save user details and continue
					//------------------------------------------------------------------------
					UserSettings.saveCredentials(mCredentials);
					UserSettings.setLoggedIn(true);

					if (mIsFromLanding)
					{
						mIsFromLanding = false;
						// Returning true stops the web view from loading the success url, since
						// the fragment is being replaced by HomeFragment.
						eaten = true;

						removeFragment(true, LandingFragment.class.getSimpleName());
						replaceFragment(HomeFragment.class, null, false, HomeFragment.class.getSimpleName());

					}
				}
				else if (StringUtils.stringNotNullOrEmpty(portalSignInPath) && url.contains(portalSignInPath))
				{
					//------------------------------------------------------------------------
					// Log out of the app
					//------------------------------------------------------------------------
					UserSettings.setLoggedIn(false);
				}
				//------------------------------------------------------------------------
				// Handle the custom URL scheme
				//------------------------------------------------------------------------
				else if (url.startsWith(talsaviaEcommerceScheme))
				{
					if (getTalsaviaActivity() != null && !getTalsaviaActivity().isFinishing())
					{
						// The event name is whatever follows the ecommerce prefix in the url.
						String eCommerceEventName = url.replace(talsaviaEcommerceScheme, "");
						final TalsaviaApplication talsaviaApplication = (TalsaviaApplication) getTalsaviaActivity().getApplication();
						talsaviaApplication.sendECommerceEvent(eCommerceEventName);
					}

					eaten = true; // Eat the event
				}
				else if (url.startsWith(talsaviaScheme))
				{
					if (getTalsaviaActivity() != null && !getTalsaviaActivity().isFinishing())
					{
						String servicePage = getString(R.string.com_talsavia_android_talsavia_fragments_TalsaviaWebview);
						final TalsaviaApplication talsaviaApplication = (TalsaviaApplication) getTalsaviaActivity().getApplication();
						talsaviaApplication.screenViewed(servicePage);
					}

					eaten = true; // Eat the event
				}
				else if (url.contains(findReservations) && !url.contains(findReservations + "cancel") && UserSettings.isLoggedIn())
				{
					//-------------------------------------------------------------------------------------------------
					// A logged-in user asking to find reservations is sent to the My Reservations page, unless the
					// url contains one of the links in the reservationLinks array.
					//-------------------------------------------------------------------------------------------------
					if (shouldLoadReservationPage(url))
					{
						// Loads the My Reservations page in place of the requested url.
						loadUrl(getString(R.string.api_mobile) + getString(R.string.MyReservationsUrlPath));
						eaten = true;
					}
				}
				else if (url.startsWith(talsaviaBackScheme))
				{
					//------------------------------------------------------------
					// Close the pop-up by going back in the web view
					//------------------------------------------------------------
					ClosePopUpWindow();
					eaten = true; // Eat the event
				}
				else if (url.startsWith("mailto"))
				{
					final Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					startOutside(intent);
					eaten = true;
				}
				else if (url.startsWith("market"))
				{
					final Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					startOutside(intent);
					eaten = true;
				}
				else if (url.startsWith("tel"))
				{
					final Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					startOutside(intent);
					eaten = true;
				}
				else if (url.startsWith("talsavia"))
				{

					eaten = true;
				}

				// The redirect counter from the base client starts again once the previous page
				// has finished.
				if (mIsPageFinished)
				{
					mRedirectedCount = 0;
				}

				// Cleared after every intercepted navigation, so credentials are saved only if the
				// very next url checked reports success.
				mCredentials = null;
			}

			return eaten;
		}

		/*
		 * Returns false when the url contains any of the links in the
		 * reservationLinks array, true otherwise.
		 */
		private boolean shouldLoadReservationPage(final String theUrl)
		{
			boolean shouldLoadReservationPage = true;
			List<String> urls = Arrays.asList(getResources().getStringArray(R.array.reservationLinks));

			for (String url : urls)
			{
				if (theUrl.contains(url))
				{
					// Every entry is checked even after a match; any match makes the result false.
					shouldLoadReservationPage = false;
				}
			}

			return shouldLoadReservationPage;
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);

			if (getTalsaviaActivity() != null && !getTalsaviaActivity().isFinishing())
			{
				// Reservations pages refresh the Book button state through configureBookButton on
				// every finished load.
				if (url.contains(getString(R.string.ReservationsUrl)))
				{
					configureBookButton(url);
				}

				if (mWebView != null)
				{
					if (url.contains(getResources().getString(R.string.ViewRoomUrl)) || url.contains(getResources().getString(R.string.RoomRateSummaryUrl)))
					{
						//------------------------------------------------------------------------------------
						// Make the pop-up close link navigate back in the page history.
						//------------------------------------------------------------------------------------
						mWebView.loadUrl("javascript:(function(){ document.getElementById('hrefClosePopUp').onclick=function(){window.history.back();}})()");
					}
				}
			}
		}
	}
}
