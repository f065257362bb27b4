/*
 * Drives the running app through its screens against the local API server. Each test launches
 * through AppHost, taps views, feeds the web view client the callbacks a real page load would
 * produce, and reads the result. It checks which fragment or URL is current, the colours, dialogs,
 * cookies and logged analytics hits. newProcess resets the static cookie store before each test
 * and again mid-test to simulate a restart. Shared state lives in UserSettings, FuzzyCookieMonster
 * and CookieManager, so tests set what they rely on before launching.
 */
package com.talsavia.android.talsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.lorretor.android.powercookiemonster.FuzzyCookieMonster;
import com.talsavia.android.talsavia.activities.MainActivity;
import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.fragments.TalsaviaWebview;
import com.talsavia.android.talsavia.network.TalsaviaRequestExecutor;
import com.talsavia.android.talsavia.network.requests.ProfileRequest;
import com.talsavia.android.talsavia.providers.UserSettings;
import com.talsavia.android.talsavia.responses.TalsaviaRequestCallback;
import com.talsavia.stubserver.ApiServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The jobs of the landing, home, drawer, settings and web screens, the Book button, the network
 * notice, analytics and cookies, driven through the running app against the local API server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

	private Context app;
	/**
	 * The base address of the mobile pages; page URLs in the asserts are built by appending paths
	 * to it.
	 */
	private String mobile;

	@Before
	public void newProcess() throws Exception {
		// Robolectric keeps static fields from test to test; a new process builds its cookie store anew.
		Field store = FuzzyCookieMonster.class.getDeclaredField("urlCookies");
		store.setAccessible(true);
		// A null static is rebuilt on its next use, so the store is read afresh from storage.
		store.set(null, null);
		app = RuntimeEnvironment.getApplication();
		mobile = app.getString(R.string.api_mobile);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		// Stopped once after the class, since every launch starts the server again.
		ApiServer.stop();
	}

	@Test
	public void landingOpensSignInAndJoinAndSkipsToHome() throws Exception {
		TalsaviaActivity a = (TalsaviaActivity) AppHost.launch();
		DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
		// The drawer stays locked on Landing until the user skips it.
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));

		a.findViewById(R.id.loginBtn).performClick();
		AppHost.idle();
		assertEquals(mobile + "signin", where(a));
		back(a);
		a.findViewById(R.id.joinBtn).performClick();
		AppHost.idle();
		assertEquals(mobile + "enroll", where(a));
		back(a);
		// Back from each page returns to Landing.
		assertEquals("LandingFragment", where(a));
		a.findViewById(R.id.skipBtn).performClick();
		AppHost.idle();
		assertEquals("HomeFragment", where(a));
		assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
		// Skipping records that Landing was seen, so later launches can open on Home.
		assertTrue(UserSettings.hasSeenLanding());
	}

	@Test
	public void homeButtonsOpenTheirScreensAndPagesWithNoWelcomeSignedOut() throws Exception {
		// Starts on Home; signed out, Profile opens the loyalty page.
		UserSettings.setSeenLanding(true);
		TalsaviaActivity a = (TalsaviaActivity) AppHost.launch();
		int[] buttons = {R.id.findHotelBtn, R.id.atHotelBtn, R.id.profileBtn, R.id.reservationBtn,
				R.id.availabilityBtn, R.id.offersBtn, R.id.settingsBtn};
		List<String> opened = new ArrayList<>();
		for (int button : buttons) {
			a.findViewById(button).performClick();
			AppHost.idle();
			opened.add(where(a));
			back(a);
		}
		assertEquals(Arrays.asList("RegionFragment", "AtHotelFragment", mobile + "loyalty", mobile + "reservations",
				mobile + "availability", "OfferFragment", "SettingsFragment"), opened);
		// No Welcome line while signed out.
		assertNull(AppHost.withText(a.getWindow().getDecorView(), "Welcome"));
	}

	@Test
	public void drawerRowsOpenTheirTargetsAndCloseWhileTheBarFollowsTheDrawer() throws Exception {
		UserSettings.setSeenLanding(true);
		TalsaviaActivity a = (TalsaviaActivity) AppHost.launch();
		// Over Home the bar uses the alternate background, and while the drawer is open it uses
		// the normal one.
		int alternate = color(a, R.drawable.action_bar_background_alternate);
		assertEquals(alternate, barColor(a));
		hamburger(a);
		assertTrue(a.isDrawerOpen());
		assertEquals(color(a, R.drawable.action_bar_background), barColor(a));
		hamburger(a);
		assertFalse(a.isDrawerOpen());
		assertEquals(alternate, barColor(a));

		ListView list = a.findViewById(R.id.list);
		int[] icons = {R.drawable.find_a_hotel_icons, R.drawable.at_the_hotel_icons, R.drawable.profile_icons,
				R.drawable.reservations_icons, R.drawable.availability_icons, R.drawable.offers_icons,
				R.drawable.loyalty_icons, R.drawable.interests_icons, R.drawable.settings_icons};
		assertEquals(icons.length, list.getCount());
		List<String> opened = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			hamburger(a);
			assertTrue(a.isDrawerOpen());
			// A null convertView makes the adapter build a fresh row, so the icon and title are
			// read straight from what it binds.
			View row = list.getAdapter().getView(i, null, list);
			// Each row icon is a ColorDrawable whose colour must match its own icon resource, so
			// row order and icons are checked together.
			assertEquals(color(a, icons[i]), ((ColorDrawable) ((ImageView) row.findViewById(R.id.icon)).getDrawable()).getColor());
			list.performItemClick(row, i, i);
			// Runs the close slide to its end before checking that the drawer closed.
			settle(a);
			assertFalse(a.isDrawerOpen());
			// Pairs the row's title with where it led, e.g. Loyalty with the loyalty page.
			opened.add(((TextView) row.findViewById(R.id.title)).getText() + " " + where(a));
			back(a);
		}
		assertEquals(Arrays.asList("Find a Hotel RegionFragment", "At the Hotel AtHotelFragment",
				"Profile " + mobile + "loyalty", "Reservations " + mobile + "reservations",
				"Availability " + mobile + "availability", "Offers OfferFragment", "Loyalty " + mobile + "loyalty",
				"Interests " + mobile + "interests", "Settings SettingsFragment"), opened);
	}

	@Test
	public void temperatureSwitchStoresTheUnitThatHotelWeatherShows() throws Exception {
		UserSettings.setSeenLanding(true);
		TalsaviaActivity a = (TalsaviaActivity) AppHost.launch();
		View root = a.getWindow().getDecorView();
		a.findViewById(R.id.settingsBtn).performClick();
		AppHost.idle();
		assertNotNull(AppHost.withText(root, "Fahrenheit"));
		((Switch) a.findViewById(R.id.tempSwitch)).performClick();
		assertFalse(UserSettings.getFahrenheit());
		assertNotNull(AppHost.withText(root, "Celsius"));
		assertNull(AppHost.withText(root, "Fahrenheit"));
		a.findViewById(R.id.temp_info).performClick();
		AppHost.idle();
		// Dismissed so the info dialog does not linger on later screens.
		dialog(a.getString(R.string.error_fahrenheit_info)).dismiss();

		back(a);
		openHotelDetails(a);
		// The weather arrives from the server, so this waits for it; 24 and 16 show in Celsius
		// with the switch off.
		assertTrue(AppHost.await(() -> AppHost.withText(root, "High 24°C") != null));
		assertNotNull(AppHost.withText(root, "Low 16°C"));
	}

	@Test
	public void settingsSignsInThroughThePageAndSignsOutOnConfirmation() throws Exception {
		UserSettings.setSeenLanding(true);
		TalsaviaActivity a = (TalsaviaActivity) AppHost.launch();
		a.findViewById(R.id.settingsBtn).performClick();
		AppHost.idle();
		TextView button = a.findViewById(R.id.logoutBtn);
		// Signed out, the button offers sign-in.
		assertEquals(a.getString(R.string.login), button.getText().toString());
		button.performClick();
		AppHost.idle();
		assertEquals(mobile + "signin", where(a));
		signInOnThePage(a);
		assertEquals(mobile + "signin", where(a)); // not from Landing: the page stays
		back(a);

		button = a.findViewById(R.id.logoutBtn);
		assertEquals(a.getString(R.string.logout), button.getText().toString());
		button.performClick();
		AppHost.idle();
		((AlertDialog) dialog(a.getString(R.string.error_logout))).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.idle();
		assertFalse(UserSettings.isLoggedIn());
		assertNull(UserSettings.getCredentials());
		// Signing out must clear the app's request cookies and the web view's cookies for the
		// pages.
		assertTrue(FuzzyCookieMonster.getUrlCookies().getCookies().isEmpty());
		assertNull(CookieManager.getInstance().getCookie(mobile));
		// The app then restarts at MainActivity and finishes the current one.
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void signInOnThePageFromLandingGoesHomeAndWelcomesTheMember() throws Exception {
		TalsaviaActivity a = (TalsaviaActivity) AppHost.launch();
		View root = a.getWindow().getDecorView();
		a.findViewById(R.id.loginBtn).performClick();
		AppHost.idle();
		signInOnThePage(a);
		// Lets the navigation that follows success=true run.
		AppHost.idle();
		assertTrue(UserSettings.isLoggedIn());
		assertEquals("member@example.com", UserSettings.getCredentials());
		// From Landing, a successful sign-in goes to Home rather than staying on the page.
		assertEquals("HomeFragment", where(a));
		// The member's name comes from the profile request, so this waits for the network.
		assertTrue(AppHost.await(() -> AppHost.withText(root, "Ana Maria Silva") != null));
		assertNotNull(AppHost.withText(root, "Welcome"));

		// pages load with the app's cookies: the session and the client cookie
		a.findViewById(R.id.profileBtn).performClick();
		AppHost.idle();
		String cookies = CookieManager.getInstance().getCookie(where(a));
		// The cookie string is the failure message; the page must carry both the session and the
		// client cookie.
		assertTrue(cookies, cookies.contains("session=") && cookies.contains("client=android"));
	}

	@Test
	public void webClientHandlesReservationsSignOutAndOutsideLinks() throws Exception {
		UserSettings.setSeenLanding(true);
		UserSettings.setLoggedIn(true);
		TalsaviaActivity a = (TalsaviaActivity) AppHost.launch();
		a.findViewById(R.id.availabilityBtn).performClick();
		AppHost.idle();
		WebView web = web(a);
		WebViewClient client = shadowOf(web).getWebViewClient();

		// A reservation search by hotel is replaced by the reservations page while signed in.
		assertTrue(client.shouldOverrideUrlLoading(web, mobile + "findreservation?hotel=LMR"));
		assertEquals(mobile + "reservations", shadowOf(web).getLastLoadedUrl());
		// With a confirmation number the page loads itself.
		assertFalse(client.shouldOverrideUrlLoading(web, mobile + "findreservation?confirmation=42"));
		String[] outside = {"mailto:desk@example.com", "tel:+15550100", "market://details?id=x"};
		for (String link : outside) {
			assertTrue(client.shouldOverrideUrlLoading(web, link));
			Intent out = shadowOf(a).getNextStartedActivity();
			// mailto, tel and market links each start an ACTION_VIEW intent carrying the link.
			assertEquals(Intent.ACTION_VIEW + " " + link, out.getAction() + " " + out.getDataString());
		}
		shadowOf(a.getApplication()).checkActivities(true); // a device with no app for them: the page stays
		for (String link : outside) {
			// They are still claimed from the page, so it does not try to load them.
			assertTrue(client.shouldOverrideUrlLoading(web, link));
		}
		shadowOf(a.getApplication()).checkActivities(false);
		// An ordinary page is not intercepted and leaves the member signed in.
		assertFalse(client.shouldOverrideUrlLoading(web, mobile + "interests"));
		assertTrue(UserSettings.isLoggedIn());

		// the page reached the sign-in path: the member is signed out, and no longer redirected
		assertFalse(client.shouldOverrideUrlLoading(web, mobile + "signin?next=loyalty"));
		assertFalse(UserSettings.isLoggedIn());
		assertFalse(client.shouldOverrideUrlLoading(web, mobile + "findreservation?hotel=LMR"));
		// Still the earlier reservations load, so this time no redirect happened.
		assertEquals(mobile + "reservations", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void backWalksThePageHistoryPastRedirectsBeforeLeaving() throws Exception {
		UserSettings.setSeenLanding(true);
		TalsaviaActivity a = (TalsaviaActivity) AppHost.launch();
		a.findViewById(R.id.profileBtn).performClick();
		AppHost.idle();
		WebView web = web(a);
		WebViewClient client = shadowOf(web).getWebViewClient();
		load(web, client, mobile + "loyalty");
		// a link whose page redirects once more before it finishes
		assertFalse(client.shouldOverrideUrlLoading(web, mobile + "offers/O1"));
		// Records the intermediate page as load would, but without onPageFinished, because it
		// redirects before finishing.
		client.onPageStarted(web, mobile + "offers/O1", null);
		client.doUpdateVisitedHistory(web, mobile + "offers/O1", false);
		shadowOf(web).pushEntryToHistory(mobile + "offers/O1");
		load(web, client, mobile + "availability?offer=O1");

		back(a);
		// One back press passes the redirect entry too, so the web view is asked to go back twice.
		assertEquals(2, shadowOf(web).getGoBackInvocations());
		assertTrue(where(a).startsWith(mobile));
		// With no page history left, back leaves the web view for Home.
		back(a);
		assertEquals("HomeFragment", where(a));
	}

	@Test
	public void webPageLocksTheDrawerInLandscape() throws Exception {
		UserSettings.setSeenLanding(true);
		// Landscape qualifier, applied before launch so the activity is built with it.
		RuntimeEnvironment.setQualifiers("+land");
		TalsaviaActivity a = (TalsaviaActivity) AppHost.launch();
		DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
		assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
		a.findViewById(R.id.profileBtn).performClick();
		AppHost.idle();
		// A web page locks the drawer in landscape even though Home leaves it unlocked.
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
	}

	@Test
	public void sslAndLoadErrorsShowTheirDialogsAndTheNextLoadShowsThePage() throws Exception {
		UserSettings.setSeenLanding(true);
		TalsaviaActivity a = (TalsaviaActivity) AppHost.launch();
		a.findViewById(R.id.profileBtn).performClick();
		AppHost.idle();
		WebView web = web(a);
		WebViewClient client = shadowOf(web).getWebViewClient();
		boolean[] cancelled = new boolean[1];
		// The handler only records cancel; the error object is null because only the dialog and
		// the cancel are checked.
		client.onReceivedSslError(web, new SslErrorHandler() {
			@Override public void cancel() { cancelled[0] = true; }
		}, null);
		assertTrue(cancelled[0]);
		assertNotNull(dialog("No secure connection to the server could be established, your request will be canceled."));
		client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", mobile + "loyalty");
		assertNotNull(dialog(a.getString(R.string.network_unavailable)));
		// A host lookup error shows the network notice and hides the web view.
		assertEquals(View.GONE, web.getVisibility());
		load(web, client, mobile + "interests");
		// A later completed load shows the web view again.
		assertEquals(View.VISIBLE, web.getVisibility());
	}

	@Test
	public void pageScriptClosesThePopUpOnTheMainThreadAndFramesKeepTheirAddress() throws Exception {
		UserSettings.setSeenLanding(true);
		TalsaviaActivity a = (TalsaviaActivity) AppHost.launch();
		a.findViewById(R.id.profileBtn).performClick();
		AppHost.idle();
		WebView web = web(a);
		WebViewClient client = shadowOf(web).getWebViewClient();
		load(web, client, mobile + "loyalty");
		load(web, client, mobile + "loyalty/popup");
		TalsaviaWebview page = (TalsaviaWebview) a.getSupportFragmentManager().findFragmentById(R.id.ContentView);
		// Called off the main thread as a page script would be; nothing may happen until the main
		// looper runs.
		Thread bridge = new Thread(page::ClosePopUpWindow); // the thread page scripts call on
		bridge.start();
		bridge.join();
		// No goBack yet, so the close is posted to the main thread rather than run on the bridge
		// thread.
		assertEquals(0, shadowOf(web).getGoBackInvocations());
		AppHost.idle();
		assertEquals(1, shadowOf(web).getGoBackInvocations());

		TalsaviaWebview frame = new TalsaviaWebview();
		Bundle args = new Bundle();
		// The escaped %25 and the fragment must reach the loaded HTML unchanged, right before the
		// closing body tag.
		args.putString("iFrame", "<iframe width=\"560\" height=\"315\" src=\"" + mobile + "video?at=50%25#start\"></iframe>");
		frame.setArguments(args);
		a.getDrawerLayoutModule().replaceFragment(frame, true, R.id.ContentView, "InAppWebFragment");
		AppHost.idle();
		// The frame fragment loads HTML data rather than a URL; this reads the data from its last
		// load.
		String shown = shadowOf(web(a)).getLastLoadDataWithBaseURL().data;
		assertTrue(shown, shown.contains(mobile + "video?at=50%25#start\"></iframe></body>"));
	}

	@Test
	public void bookOpensAvailabilityAndHidesOnTheBookingEngine() throws Exception {
		TalsaviaActivity a = (TalsaviaActivity) AppHost.launch();
		View root = a.getWindow().getDecorView();
		// withText returns null when no Book is shown, so this tap fails fast if the item is
		// missing.
		AppHost.withText(root, "Book").performClick(); // the action bar item on Landing
		AppHost.idle();
		assertEquals(mobile + "availability", where(a));
		WebView web = web(a);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// A page other than availability keeps Book shown.
		client.onPageFinished(web, mobile + "loyalty");
		AppHost.idle();
		assertNotNull(AppHost.withText(root, "Book"));
		// Finishing on the availability page hides Book.
		client.onPageFinished(web, mobile + "availability");
		AppHost.idle();
		assertNull(AppHost.withText(root, "Book"));
		back(a);
		// Back off the booking page shows Book again.
		assertNotNull(AppHost.withText(root, "Book"));

		a.findViewById(R.id.skipBtn).performClick();
		AppHost.idle();
		openHotelDetails(a);
		// Book Now comes with the hotel details from the server, so this waits for it.
		assertTrue(AppHost.await(() -> AppHost.withText(root, "Book Now") != null));
		AppHost.withText(root, "Book Now").performClick();
		AppHost.idle();
		assertEquals(mobile + "availability", where(a));
	}

	@Test
	public void networkNoticeShowsFiveSecondsAfterTheLossAndGoesOnReturn() throws Exception {
		UserSettings.setSeenLanding(true);
		TalsaviaActivity a = (TalsaviaActivity) AppHost.launch();
		ConnectivityManager manager = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		String notice = a.getString(R.string.network_unavailable);
		// A null active network plus the connectivity broadcast is how the app sees a loss.
		shadowOf(manager).setActiveNetworkInfo(null);
		a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// After four seconds of looper time the notice must not be shown yet.
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		assertNull(dialog(notice));
		// The fifth second brings it.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Dialog shown = dialog(notice);
		assertNotNull(shown);

		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		AppHost.idle();
		// A connected network with a new broadcast dismisses the same dialog.
		assertFalse(shown.isShowing());
	}

	@Test
	public void screenViewsAndECommerceHitsReachTheTracker() throws Exception {
		TalsaviaActivity a = (TalsaviaActivity) AppHost.launch();
		a.findViewById(R.id.skipBtn).performClick();
		AppHost.idle();
		a.findViewById(R.id.atHotelBtn).performClick();
		AppHost.idle();
		back(a);
		a.findViewById(R.id.reservationBtn).performClick();
		AppHost.idle();
		WebView web = web(a);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// The app's own talsaviaapp scheme is claimed by the client.
		assertTrue(client.shouldOverrideUrlLoading(web, "talsaviaapp://reservations"));
		// The ecommerce path segments must reach the hits as the transaction and item values
		// asserted below.
		assertTrue(client.shouldOverrideUrlLoading(web,
				"talsaviaapp://ecommerce/T-7/Talsavia/250.5/20/0/EUR/Suite/SU-1/Rooms/230.5/0"));

		// class names camel-cased without "Fragment", or the string named after the class
		assertTrue(AppHost.await(() -> hits().stream().anyMatch(h -> h.contains("t=item"))));
		List<String> hits = hits();
		for (String screen : new String[] {"Landing", "Home", "At Hotel", "Web Page"}) {
			// The trailing comma makes each screen name match whole, e.g. Home does not match
			// inside a longer name.
			assertTrue(screen, hits.stream().anyMatch(h -> h.contains("cd=" + screen + ",") && h.contains("t=screenview")));
		}
		assertTrue(hits.stream().anyMatch(h -> h.contains("t=transaction") && h.contains("ti=T-7")
				&& h.contains("ta=Talsavia") && h.contains("tr=250.5") && h.contains("tt=20.0") && h.contains("cu=EUR")));
		assertTrue(hits.stream().anyMatch(h -> h.contains("t=item") && h.contains("ti=T-7")
				&& h.contains("in=Suite") && h.contains("ic=SU-1") && h.contains("iv=Rooms") && h.contains("iq=1")));
	}

	@Test
	public void cookiesPassBetweenPagesAndRequestsAndSurviveARestart() throws Exception {
		UserSettings.setSeenLanding(true);
		TalsaviaActivity a = (TalsaviaActivity) AppHost.launch();
		signIn();
		// a cookie the page sets in the web view reaches the requests when the page is left
		a.findViewById(R.id.profileBtn).performClick();
		AppHost.idle();
		CookieManager.getInstance().setCookie(mobile, "lang=pt");
		back(a);
		List<String> names = new ArrayList<>();
		for (HttpCookie cookie : FuzzyCookieMonster.getUrlCookies().get(URI.create(mobile))) {
			names.add(cookie.getName());
		}
		// The names are the failure message; the page cookie must join the session cookie in the
		// request store.
		assertTrue(names.toString(), names.contains("session") && names.contains("lang"));

		a.finish();
		// Finish, a reset static store and an emptied web view stand for a restart, so only
		// persisted cookies can carry over.
		newProcess();
		CookieManager.getInstance().removeAllCookie();
		TalsaviaActivity again = (TalsaviaActivity) AppHost.launch();
		// The member's name showing again means the session cookie survived the restart.
		assertTrue(AppHost.await(() -> AppHost.withText(again.getWindow().getDecorView(), "Ana Maria Silva") != null));
		// The page cookie is written back into the web view from the store.
		assertTrue(CookieManager.getInstance().getCookie(mobile).contains("lang=pt"));
	}

	@Test
	public void requestsStillGoThroughAfterManyRefusedOnes() throws Exception {
		AppHost.startServer();
		for (int i = 0; i < 20; i++) { // e.g. twenty visits to Home signed out
			// Signed out, every profile request ends in an auth failure; twenty in a row must not
			// stop later requests.
			assertTrue(profile()[1] instanceof AuthFailureError);
		}
		signIn();
		// After sign-in the same request is answered.
		assertNotNull(profile()[0]);
	}

	/** The profile request, as Home sends it: {answer, error}. */
	private static Object[] profile() {
		// Slot 0 holds the answer and slot 1 the error; the callbacks fill them on whatever thread
		// delivers.
		Object[] result = new Object[2];
		boolean[] done = new boolean[1];
		TalsaviaRequestExecutor.execute(new ProfileRequest(), new TalsaviaRequestCallback<Object>() {
			@Override public void onResponse(Object answer) { result[0] = answer; }
			@Override public void onFailure(Throwable t, String raw) { result[1] = t; }
			@Override public void onAuthFailure(Throwable t, String raw) { result[1] = t; }
			@Override public void onCompleted() { done[0] = true; }
		});
		// The result is read only once onCompleted has run.
		assertTrue(AppHost.await(() -> done[0]));
		return result;
	}

	/** The sign-in page: its form posted, then its script's saveData and success=true navigation. */
	private void signInOnThePage(TalsaviaActivity a) throws Exception {
		signIn();
		TalsaviaWebview page = (TalsaviaWebview) a.getSupportFragmentManager().findFragmentById(R.id.ContentView);
		// Stores the member's e-mail as the page script does before navigating.
		page.saveData("member@example.com");
		WebView web = web(a);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, mobile + "loyalty?success=true");
	}

	/** Posts the sign-in form through the cookie handler the app installs for its requests. */
	private void signIn() throws Exception {
		// Called first so the store exists before the connection opens and can take the response
		// cookies.
		FuzzyCookieMonster.getUrlCookies();
		HttpURLConnection post = (HttpURLConnection) new URL(mobile + "signin").openConnection();
		post.setDoOutput(true);
		try (OutputStream out = post.getOutputStream()) {
			// The form is URL-encoded, so the @ in the e-mail goes as %40.
			out.write("user=member%40example.com&password=sunrise".getBytes("UTF-8"));
		}
		// A status other than 200 means the sign-in was refused.
		assertEquals(200, post.getResponseCode());
	}

	/** Home, At the Hotel, Choose a Hotel, then Europe, Portugal, Lisbon and the hotel. */
	private static void openHotelDetails(TalsaviaActivity a) {
		a.findViewById(R.id.atHotelBtn).performClick();
		AppHost.idle();
		a.findViewById(R.id.choose_btn).performClick();
		AppHost.idle();
		for (String row : new String[] {"Europe", "Portugal", "Lisbon (2)", "Lisbon City Mansion"}) {
			// The list is looked up again each round because every tap replaces the fragment.
			ListView list = a.getSupportFragmentManager().findFragmentById(R.id.ContentView).getView()
					.findViewById(R.id.local_list);
			// Rows come from the server, so this waits until the wanted one is shown.
			assertTrue(row, AppHost.await(() -> AppHost.withText(list, row) != null));
			for (int i = 0; i < list.getChildCount(); i++) {
				if (AppHost.withText(list.getChildAt(i), row) != null) {
					// Child indexes count only the visible rows; adding the first visible position
					// gives the adapter position.
					list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
					break;
				}
			}
			AppHost.idle();
		}
	}

	/** The page the web view was asked for, or the name of the screen shown. */
	private static String where(TalsaviaActivity a) {
		Fragment shown = a.getSupportFragmentManager().findFragmentById(R.id.ContentView);
		// For a web page this is the last URL loaded, otherwise the simple class name of the shown
		// fragment.
		return shown instanceof TalsaviaWebview ? shadowOf(web(a)).getLastLoadedUrl() : shown.getClass().getSimpleName();
	}

	private static WebView web(TalsaviaActivity a) {
		// The web view is the first child of the web fragment's root view.
		return (WebView) ((ViewGroup) a.getSupportFragmentManager().findFragmentById(R.id.ContentView).getView()).getChildAt(0);
	}

	/** A page load as the web view reports it. */
	private static void load(WebView web, WebViewClient client, String url) {
		// Started, history updated, entry pushed, then finished, in the order a page load reports
		// them.
		client.onPageStarted(web, url, null);
		client.doUpdateVisitedHistory(web, url, false);
		shadowOf(web).pushEntryToHistory(url);
		client.onPageFinished(web, url);
		AppHost.idle();
	}

	private static void back(TalsaviaActivity a) {
		a.onBackPressed();
		AppHost.idle();
	}

	/** A tap on the hamburger, and the drawer's slide run to its end. */
	private static void hamburger(TalsaviaActivity a) {
		a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		settle(a);
	}

	private static void settle(TalsaviaActivity a) {
		DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
		// Thirty steps of 20 ms give 600 ms of looper time; computeScroll moves the drawer's slide
		// forward each step.
		for (int i = 0; i < 30; i++) {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			drawer.computeScroll();
		}
	}

	private static int color(Context context, int drawable) {
		return ((ColorDrawable) context.getDrawable(drawable)).getColor();
	}

	/** The colour of the action bar's background. */
	private static int barColor(TalsaviaActivity a) throws Exception {
		// The action bar container is a framework view, so its id is looked up in the android
		// package.
		View bar = a.findViewById(a.getResources().getIdentifier("action_bar_container", "id", "android"));
		// The background is read from a private field by reflection, since the test needs the
		// drawable itself to get its colour.
		Field background = bar.getClass().getDeclaredField("mBackground");
		background.setAccessible(true);
		return ((ColorDrawable) background.get(bar)).getColor();
	}

	/** The shown dialog holding that text, or null. */
	private static Dialog dialog(String text) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Matches a whole text among the dialog's shown TextViews, not a part of one.
			if (d.isShowing() && AppHost.texts(d.getWindow().getDecorView()).contains(text)) {
				return d;
			}
		}
		return null;
	}

	private static List<String> hits() {
		List<String> hits = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
			// Only the dry-run lines carry the hit, with its parameters as they would have been
			// sent.
			if (item.msg.startsWith("Dry run enabled. Would have sent hit")) {
				hits.add(item.msg);
			}
		}
		return hits;
	}
}
