/*
 * Drives the app's hotel flows through its screens against the local API server: finding a hotel
 * by region, country and city; locating the user's city; and showing a hotel's details, weather,
 * map download and pages. A shadow Geocoder answers from two fixed places, and its static flag
 * lets a test make the service fail. Before each test, the destination and weather providers'
 * static fields are cleared and the destination caches deleted from disk, so each test starts like
 * a first install. The field a holds the current activity, and the helpers read lists, dialogs,
 * titles and web view URLs from it.
 */
package com.talsavia.android.talsavia;

import static com.talsavia.android.talsavia.AppHost.await;
import static com.talsavia.android.talsavia.AppHost.idle;
import static com.talsavia.android.talsavia.AppHost.texts;
import static com.talsavia.android.talsavia.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.model.PropertyObject;
import com.talsavia.android.talsavia.model.WeatherObject;
import com.talsavia.android.talsavia.providers.DestinationProvider;
import com.talsavia.android.talsavia.providers.PropertyMapProvider;
import com.talsavia.android.talsavia.providers.UserSettings;
import com.talsavia.android.talsavia.providers.WeatherProvider;
import com.talsavia.android.talsavia.utils.LoadingUtil;
import com.talsavia.android.talsavia.utils.RelayUtil;
import com.lorretor.android.disk.DiskManager;
import com.talsavia.stubserver.ApiServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Find a hotel, at the hotel and hotel details, driven through the screens against the local API server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HotelJobsTest.PlaceGeocoder.class)
public class HotelJobsTest {

	/** The platform geocoder's part: the named places within half a degree, null for none; IOException with no service. */
	@Implements(Geocoder.class)
	public static class PlaceGeocoder {
		/**
		 * Static so tests can switch the service off. It is reset to true before each test.
		 */
		static boolean service = true;

		@Implementation
		protected List<Address> getFromLocation(double lat, double lng, int max) throws IOException {
			if (!service) {
				throw new IOException("Service not Available");
			}
			List<Address> near = new ArrayList<>();
			// Example: 38.71, -9.13 is 0.01 off Lisbon on both axes, so Lisbon is returned. 0, 0
			// matches neither place.
			for (Object[] place : new Object[][] { { "Lisbon", 38.72, -9.14 }, { "Madrid", 40.42, -3.70 } }) {
				if (Math.abs((double) place[1] - lat) < 0.5 && Math.abs((double) place[2] - lng) < 0.5) {
					Address address = new Address(Locale.US);
					address.setLocality((String) place[0]);
					near.add(address);
				}
			}
			// No match gives null rather than an empty list. The result is cut to at most max
			// entries.
			return near.isEmpty() ? null : near.subList(0, Math.min(max, near.size()));
		}
	}

	private Activity a;

	@Before
	public void firstStart() throws Exception {
		newProcess();
		// The disk caches outlive the statics, so they are deleted too for a first-start state.
		for (String cache : new String[] { DestinationProvider.REGIONS, DestinationProvider.COUNTRIES, DestinationProvider.CITIES }) {
			DiskManager.delete(cache);
		}
		PlaceGeocoder.service = true;
	}

	/** The providers' static state as in a new process (the sandbox keeps static fields from test to test). */
	private static void newProcess() throws Exception {
		for (Class<?> provider : new Class<?>[] { DestinationProvider.class, WeatherProvider.class }) {
			for (Field field : provider.getDeclaredFields()) {
				// Only non-final statics are reset, since final ones cannot be set this way.
				if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
	}

	@AfterClass
	public static void stopServer() throws Exception {
		ApiServer.stop();
	}

	private Activity launchHome() throws Exception {
		UserSettings.setSeenLanding(true);
		return a = AppHost.launch();
	}

	private ListView list() {
		return (ListView) a.findViewById(R.id.local_list);
	}

	private List<String> rows() {
		assertTrue(await(() -> list() != null && list().getChildCount() > 0));
		return texts(list());
	}

	/** Taps the row of the shown list with that text. */
	private void tap(String row) {
		// On failure, the message lists the rows that were shown.
		assertTrue(row + " not in " + (list() == null ? null : texts(list())),
				await(() -> list() != null && withText(list(), row) != null));
		ListView list = list();
		View view = withText(list, row);
		// Climbs from the matching TextView up to the list's direct child, the row view that
		// getPositionForView and performItemClick need.
		while (view.getParent() != list) {
			view = (View) view.getParent();
		}
		int position = list.getPositionForView(view);
		list.performItemClick(view, position, list.getItemIdAtPosition(position));
		idle();
	}

	private void click(int id) {
		// Screens appear asynchronously, so the view must exist and be shown before the click.
		assertTrue("no view " + id, await(() -> a.findViewById(id) != null && a.findViewById(id).isShown()));
		a.findViewById(id).performClick();
		idle();
	}

	private String title() {
		return ((TextView) a.findViewById(R.id.title)).getText().toString();
	}

	private static WebView webView(View root) {
		if (root instanceof WebView) {
			return (WebView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			WebView found = webView(((ViewGroup) root).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The URL the shown web view was asked to load, once there is one. */
	private String page() {
		// The await result is ignored. If no web view appears, null is returned and the caller's
		// check fails.
		await(() -> webView(a.findViewById(R.id.ContentView)) != null
				&& shadowOf(webView(a.findViewById(R.id.ContentView))).getLastLoadedUrl() != null);
		WebView web = webView(a.findViewById(R.id.ContentView));
		return web == null ? null : shadowOf(web).getLastLoadedUrl();
	}

	private String dialog() {
		// The latest dialog's texts joined as one string, so tests can check it with contains.
		return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
	}

	/** Taps the drawer menu's row with that label. */
	private void menu(String label) {
		ListView menu = (ListView) a.findViewById(R.id.MenuView).findViewById(R.id.list);
		// The row is the label's index in the menuitems array. That index is also passed as the
		// item id.
		int row = Arrays.asList(a.getResources().getStringArray(R.array.menuitems)).indexOf(label);
		menu.performItemClick(menu.getChildAt(row), row, row);
		idle();
	}

	private static void locateAt(double lat, double lng) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		// Stamped with the current time so the fix is as fresh as it can be.
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	private String text(int id) {
		View view = a.findViewById(id);
		// Null for a missing or hidden view, so tests can check that a field is not shown.
		return view != null && view.isShown() ? ((TextView) view).getText().toString() : null;
	}

	/** Taps the view, checks the page it opened and comes back. */
	private void opens(int id, String page) {
		click(id);
		assertTrue(page(), page().endsWith(page));
		a.onBackPressed();
		idle();
	}

	/** Runs the detail relay for the city's first hotel, as a tap on it does. */
	private void details(String city) {
		assertTrue(await(() -> DestinationProvider.getSharedInstance().getCity(city) != null));
		// Only the city's first hotel is used.
		PropertyObject hotel = DestinationProvider.getSharedInstance().getCity(city).getProperties().get(0);
		RelayUtil.hotelDetailJump((TalsaviaActivity) a, hotel, true);
		// Waits until the share button (502) exists and the title shows this hotel, so consecutive
		// calls each wait for their own hotel.
		assertTrue(await(() -> a.findViewById(502) != null && hotel.getPropertyName().equals(title())));
	}

	@Test
	public void findAHotelListsRegionsCountriesCitiesAndHotelsAndOpensTheHotelPage() throws Exception {
		launchHome();
		click(R.id.findHotelBtn);
		// Each deeper list starts with the tapped entry as its first row.
		assertEquals(Arrays.asList("Europe", "North America", "Middle East"), rows());
		tap("Europe");
		assertEquals(Arrays.asList("Europe", "Portugal", "Spain"), rows());
		tap("Portugal");
		// Cascais (1234) is hidden; Lisbon has two hotels
		assertEquals(Arrays.asList("Portugal", "Lisbon (2)", "Evora"), rows());
		tap("Lisbon (2)");
		assertEquals(Arrays.asList("Lisbon (2)", "Lisbon Marina Resort", "Lisbon City Mansion"), rows());
		tap("Lisbon City Mansion");
		assertTrue(page(), page().endsWith("/m/hotels/LCM/introduction"));
	}

	@Test
	public void regionsArrivingAfterTheListIsShownFillItAndAreKeptOnDiskForOfflineStarts() throws Exception {
		// The landing is not marked as seen, so no destinations have been requested when the menu
		// opens.
		a = AppHost.launch(); // first run: Landing, nothing has asked for destinations yet
		menu("Find a Hotel");
		// The menu first shows the parsing error dialog, yet the regions still fill the list once
		// they arrive.
		assertTrue(dialog(), dialog().contains(a.getString(R.string.parsing_error)));
		List<String> regions = Arrays.asList("Europe", "North America", "Middle East");
		assertEquals(regions, rows());
		assertTrue(await(() -> DiskManager.syncLoad(DestinationProvider.REGIONS) != null));

		// Statics are cleared but the disk cache is kept, and the server is stopped after launch.
		// The regions must therefore come from disk.
		newProcess(); // the next start finds no server
		a = AppHost.launch();
		ApiServer.stop();
		menu("Find a Hotel");
		assertEquals(regions, rows());
	}

	@Test
	public void atTheHotelFindsTheHotelsOfTheCityYouAreInAndOpensTheirDetails() throws Exception {
		// 0.01 degree from Lisbon, so the geocoder names Lisbon.
		locateAt(38.71, -9.13);
		launchHome();
		menu("At the Hotel");
		click(R.id.findme_btn);
		assertEquals(Arrays.asList("Lisbon", "Lisbon Marina Resort", "Lisbon City Mansion"), rows());
		tap("Lisbon Marina Resort");
		assertTrue(await(() -> a.findViewById(R.id.dest_btn) != null));
		assertEquals("Lisbon Marina Resort", title());
		click(R.id.dest_btn);
		assertTrue(page(), page().endsWith("/m/hotels/LMR/destination"));
	}

	@Test
	public void hotelDetailsShowWeatherAndOpenPagesMapAndBooking() throws Exception {
		launchHome();
		// The "choose" path leads to the same region list as Find a Hotel.
		click(R.id.atHotelBtn);
		click(R.id.choose_btn);
		tap("North America");
		tap("Mexico");
		tap("Acapulco"); // its only hotel opens at once
		assertTrue(await(() -> "High 90°F".equals(text(R.id.high_temp))));
		assertEquals("Acapulco Cliff Resort", title());
		assertEquals("Low 77°F", text(R.id.low_temp));
		assertEquals(R.drawable.weather_thunder_storm, a.findViewById(R.id.weather_icon).getTag());
		// Weather (500) and map (501) share row 550, and share (502) moves to row 551.
		assertEquals(550, ((View) a.findViewById(501).getParent()).getId());
		assertEquals(551, ((View) a.findViewById(502).getParent()).getId()); // share moves to a second row
		opens(R.id.dining_btn, "/m/hotels/ACA/dining");
		opens(500, "/m/weather/ACA");
		opens(502, "/m/share");

		click(501);
		DownloadManager downloads = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(downloads).getRequestCount());
		// Download ids start at 0, which the broadcast below reuses.
		DownloadManager.Request request = shadowOf(downloads).getRequest(0); // the first download id
		assertEquals(PropertyMapProvider.getMapLink("ACA"), shadowOf(request).getUri().toString());
		File map = new File(shadowOf(request).getDestination().getPath());
		assertTrue(map.getPath(), map.getPath().endsWith("/ResortMaps/ACA.pdf"));
		// the download manager finishes: the map opens
		Files.write(map.toPath(), "%PDF-1.4".getBytes());
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
		idle();
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals(map.getPath(), view.getData().getPath());
		// present now: a second tap opens it without downloading again
		click(501);
		assertEquals(map.getPath(), shadowOf(a).getNextStartedActivity().getData().getPath());
		assertEquals(1, shadowOf(downloads).getRequestCount());

		click(R.id.bookNowBtn);
		assertTrue(page(), page().endsWith("/m/availability"));
	}

	@Test
	public void aCityWithoutHotelsStaysAndAHotelWithoutMenuLinksShowsTheNetworkError() throws Exception {
		launchHome();
		click(R.id.findHotelBtn);
		tap("Europe");
		tap("Portugal");
		tap("Evora"); // a place the destinations don't know
		assertEquals(Arrays.asList("Portugal", "Lisbon (2)", "Evora"), rows());
		a.onBackPressed();
		a.onBackPressed();
		tap("Middle East");
		tap("Jordan");
		tap("Aqaba"); // its hotel's details have no menu links
		assertTrue(await(() -> dialog().contains(a.getString(R.string.error_network))));
		// The loading spinner must be hidden after the error.
		assertFalse(LoadingUtil.getSharedInstance().isSpinnerVisible());
	}

	@Test
	public void findMeTellsWhenNoHotelIsNearOrTheLocationIsUnknown() throws Exception {
		// 0.01 from Madrid, a place the geocoder knows that has no hotels.
		locateAt(40.41, -3.71); // Madrid: no hotels there
		launchHome();
		click(R.id.atHotelBtn);
		click(R.id.findme_btn);
		assertTrue(dialog(), dialog().contains(a.getString(R.string.error_no_hotels)));
		// With the service off, the geocoder throws IOException and the location-unknown error is
		// shown.
		PlaceGeocoder.service = false;
		click(R.id.findme_btn);
		assertTrue(dialog(), dialog().contains(a.getString(R.string.error_no_location)));
		assertFalse(LoadingUtil.getSharedInstance().isSpinnerVisible());
	}

	@Test
	public void findMeWhereTheGeocoderKnowsNoPlaceShowsNothing() throws Exception {
		locateAt(0, 0); // at sea: the geocoder answers null
		launchHome();
		click(R.id.atHotelBtn);
		Object shown = ShadowDialog.getLatestDialog();
		click(R.id.findme_btn);
		// Compares dialog identity: a null answer must not show any new dialog.
		assertTrue(dialog(), shown == ShadowDialog.getLatestDialog());
	}

	@Test
	public void detailsFollowTheHotelsWeatherMapAndLinks() throws Exception {
		// Celsius is chosen here, so Acapulco's 90°F must show as 32°C: (90 - 32) × 5 / 9 = 32.2.
		UserSettings.setFahrenheit(false);
		launchHome();
		details("Kennebunkport"); // no dining link; weather omitted for KEN: no weather, map and share on one row
		assertFalse(a.findViewById(R.id.weather).isShown());
		assertEquals(null, a.findViewById(500));
		// With no weather button, share moves up into the first row, 550.
		assertEquals(550, ((View) a.findViewById(502).getParent()).getId());
		details("Acapulco");
		assertTrue(await(() -> "High 32°C".equals(text(R.id.high_temp))));
		details("Tel Aviv"); // no weather station (404) and no map
		assertEquals(null, a.findViewById(501));
		assertEquals(550, ((View) a.findViewById(502).getParent()).getId());
		// no destination link: the guide under the introduction page
		opens(R.id.dest_btn, "/m/hotels/TLV/introduction/activities-services/destination-guide/");
		// After coming back, the weather must stay empty and not show Acapulco's.
		assertEquals(null, text(R.id.high_temp)); // not another hotel's weather on coming back
	}

	@Test
	public void weatherAnsweredAfterTheHotelChangedIsNeitherKeptNorShown() throws Exception {
		AppHost.startServer();
		idle();
		WeatherProvider weather = WeatherProvider.getSharedInstance();
		List<WeatherObject> shown = new ArrayList<>();
		// The first Acapulco answer is queued but not yet run when a request without a code
		// replaces it. That answer must be dropped.
		weather.requestWeather("ACA", shown::add);
		answered();
		weather.requestWeather(null, shown::add); // a hotel without a code
		idle();
		weather.requestWeather("ACA", shown::add);
		answered();
		// The second Acapulco answer is overtaken by Palma, whose data has no temperatures, so
		// none of the four requests delivers anything.
		weather.requestWeather("PMI", shown::add); // its station sends no temperatures
		idle();
		assertEquals(0, shown.size());
	}

	/** Waits until a server answer is queued on the main thread, not yet run. */
	private static void answered() throws InterruptedException {
		// Same bound as elsewhere: 500 polls of 20 ms, returning quietly when time runs out.
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(20);
		}
	}
}
