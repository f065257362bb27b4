/*
 * Drives the Offers screens in Robolectric against the local ApiServer. Each test launches the
 * activity afresh with the landing marked seen and taps the Offers tab, then acts only through
 * helpers that behave like a user and checks the texts in the view tree. tap climbs to a clickable
 * ancestor, pick opens a spinner's private popup and clicks a row, and pickDay clicks a cell in
 * the month the calendar dialog shows. Each of these ends with idle, so posted main-thread work
 * has run before the asserts. Server answers are waited for with AppHost.await polls on visible
 * text or state, never with fixed sleeps.
 */
package com.talsavia.android.talsavia;

import static com.talsavia.android.talsavia.AppHost.await;
import static com.talsavia.android.talsavia.AppHost.idle;
import static com.talsavia.android.talsavia.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lorretor.android.parser.json.JSON;
import com.lorretor.android.widget.StateImageView;
import com.talsavia.android.talsavia.fragments.OfferDetailsFragment;
import com.talsavia.android.talsavia.model.OfferDetailObject;
import com.talsavia.android.talsavia.providers.OffersProvider;
import com.talsavia.android.talsavia.providers.UserSettings;
import com.talsavia.android.talsavia.utils.CalendarUtil;
import com.talsavia.stubserver.ApiServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Offers: explore the categories, a category's list and an offer's details, the offer search. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

	/**
	 * Replaced before every test by openOffers; root is its window's decor view, the tree every
	 * text lookup searches.
	 */
	private Activity activity;
	private View root;

	@AfterClass
	public static void stopServer() throws Exception {
		// Runs once after the whole class, so nothing here stops the server between tests except
		// searchRulesAndErrors, which stops it itself to make a search fail.
		ApiServer.stop();
	}

	@Before
	public void openOffers() throws Exception {
		// Set before launch so the new activity already sees the landing as seen when it starts.
		UserSettings.setSeenLanding(true);
		activity = AppHost.launch();
		root = activity.getWindow().getDecorView();
		tap(withText(root, "Offers"));
	}

	@Test
	public void exploreShowsCategoryTilesAndATileItsOffers() {
		tap(withText(root, "Explore Offers"));
		// Golf is one of the tiles the server sends, so its text showing means the category list
		// has arrived.
		assertTrue(await(() -> withText(root, "Golf") != null));
		View spa = withText(root, "Spa");
		// The tile's picture is a sibling of its label, so the lookup goes up to the label's
		// parent and finds R.id.image there.
		assertNotNull(((ImageView) ((View) spa.getParent()).findViewById(R.id.image)).getDrawable());
		tap(spa);
		assertTrue(await(() -> withText(root, "Scottsdale Desert Resort\nDesert Spa") != null));
		// Each offer row reads hotel, newline, package, after the Offer Finder entry.
		assertEquals(Arrays.asList("Offer Finder", "Lisbon Marina Resort\nRiver Spa Escape", "Scottsdale Desert Resort\nDesert Spa"),
				AppHost.texts(root.findViewById(R.id.ContentView)));

		activity.onBackPressed();
		idle();
		tap(withText(root, "Featured Offers"));
		// Featured Offers opens a web view instead of a list; the space in the category name is
		// sent as '+'.
		assertTrue(webUrl().endsWith("/api/offers/category?name=Featured+Offers"));
	}

	@Test
	public void exploreKeepsItsTilesOverAPauseAndLetsGoOfTheProviderOnLeaving() throws Exception {
		tap(withText(root, "Explore Offers"));
		assertTrue(await(() -> withText(root, "Golf") != null));
		// Pause and resume go through instrumentation so the activity's lifecycle callbacks run;
		// the tiles must still be in the tree afterwards without a new await.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
		idle();
		assertNotNull(withText(root, "Golf"));

		activity.onBackPressed();
		idle();
		// mListener is private, so reflection reads it on the shared provider; null after going
		// back shows the screen cleared it on leaving.
		Field listener = OffersProvider.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		assertNull(listener.get(OffersProvider.getSharedInstance()));
	}

	@Test
	public void offerRowShowsDetailsAndBookNowOpensTheOfferPage() throws Exception {
		tap(withText(root, "Explore Offers"));
		assertTrue(await(() -> withText(root, "Golf") != null));
		((ViewPager) root.findViewById(R.id.pager)).setCurrentItem(2);
		tap(withText(root, "Golf"));
		assertTrue(await(() -> withText(root, "Scottsdale Desert Resort\nDesert Golf") != null));
		ListView list = root.findViewById(R.id.local_list);
		// Clicks the second laid-out row directly on the ListView, passing 1 as both position and
		// id.
		list.performItemClick(list.getChildAt(1), 1, 1);
		idle();
		StateImageView image = root.findViewById(R.id.ContentView).findViewById(R.id.image);
		// Each poll idles the main looper for 100 ms so batched image delivery comes through; both
		// the title and a loaded picture are needed before the texts are compared.
		assertTrue(await(() -> {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // Picasso hands over its pictures in 200 ms batches
			return withText(root, "Golf and stay") != null && image.isImageLoaded();
		}));
		// The description keeps its two trailing newlines exactly as the view holds them.
		assertEquals(Arrays.asList("Scottsdale Desert Resort", "Golf and stay", "Two rounds of golf each night you stay.\n\n", "Book Now"),
				AppHost.texts(root.findViewById(R.id.ContentView)));
		assertNotNull(image.getImageView().getDrawable());

		tap(withText(root, "Book Now"));
		// An offer with an offer page opens it in the web view under /m/offers/ followed by the
		// offer's code.
		assertTrue(webUrl().endsWith("/m/offers/SCP-GOLF"));

		// an offer with a booking address but no offer page stays on its details
		activity.onBackPressed();
		idle();
		// The details fragment sits in ContentView; it is fed details by hand instead of over the
		// network.
		OfferDetailsFragment details = (OfferDetailsFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.ContentView);
		// The JSON holds only offerBookingUrl, so the shown offer has a booking address and no
		// offer page.
		details.detailsUpdated(JSON.toObject(new JSONObject("{\"offerBookingUrl\": \"https://book.example/\"}"), OfferDetailObject.class));
		tap(withText(root, "Book Now"));
		// Book Now is still found after the tap, so the screen did not move away from the details.
		assertNotNull(withText(root, "Book Now"));
	}

	@Test
	public void searchFindsTheOffersOfTheChosenCategoryHotelAndDate() throws Exception {
		Spinner category = openSearch();
		// Row 0 is the prompt; the rest are the server's categories in the order it sends them.
		assertEquals(Arrays.asList("Select a category", "Featured Offers", "Spa", "Golf", "Food & Wine", "Family"), rows(category));
		category.performClick();
		// performClick opens the popup, and while it shows the arrow's ColorDrawable has the
		// colour named dropdown_minus.
		assertEquals(activity.getColor(R.drawable.dropdown_minus), arrowColour(category));
		popup(category).dismiss();
		// Closing the popup and giving focus back to the window, as a device would, turns the
		// arrow to dropdown_cross.
		root.dispatchWindowFocusChanged(true);
		assertEquals(activity.getColor(R.drawable.dropdown_cross), arrowColour(category));
		pick(category, "Spa");
		// Choosing a region fills the hotel spinner with that region's hotels.
		pick(root.findViewById(R.id.destination_spinner), "North America");
		Spinner hotel = root.findViewById(R.id.hotel_spinner);
		assertEquals(Arrays.asList("Acapulco Cliff Resort", "Scottsdale Desert Resort", "Kennebunkport Inn"), rows(hotel));
		pick(hotel, "Scottsdale Desert Resort");

		tap(root.findViewById(R.id.rolodex));
		// The tap opened the calendar, so it is the latest dialog.
		View calendar = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertNotNull(withText(calendar, "Mon"));
		assertNotNull(withText(calendar, "Sun"));
		// pickDay picks 20 in the month the calendar shows and checks that the dialog has closed.
		pickDay("20");
		assertEquals("20", ((TextView) root.findViewById(R.id.rolodex).findViewById(R.id.day)).getText());

		tap(withText(root, "Search"));
		// Search results put the package first and the hotel second, the reverse of a category's
		// list.
		assertTrue(await(() -> withText(root, "Desert Spa\nScottsdale Desert Resort") != null));
		assertEquals(Arrays.asList("Offer Finder", "Desert Spa\nScottsdale Desert Resort"), AppHost.texts(root.findViewById(R.id.ContentView)));
	}

	@Test
	public void searchRulesAndErrors() throws Exception {
		// no category chosen searches every category; the region's first hotel is chosen by default
		openSearch();
		// Only the region is set, so the search runs with Europe's first hotel, Lisbon Marina
		// Resort, and every category.
		pick(root.findViewById(R.id.destination_spinner), "Europe");
		tap(withText(root, "Search"));
		assertTrue(await(() -> withText(root, "River Spa Escape\nLisbon Marina Resort") != null));
		// Back returns to the form with its choices kept for the next search.
		activity.onBackPressed();
		idle();

		// going back to the first hotel searches it again; its golf offer ended in 2016
		pick(root.findViewById(R.id.category_spinner), "Golf");
		pick(root.findViewById(R.id.destination_spinner), "North America");
		pick(root.findViewById(R.id.hotel_spinner), "Scottsdale Desert Resort");
		pick(root.findViewById(R.id.hotel_spinner), "Acapulco Cliff Resort");
		tap(withText(root, "Search"));
		// awaitAlert waits for the alert, reads its message and dismisses it.
		assertEquals("No offers match your search.", awaitAlert());

		// the calendar opens again on the month of the date picked
		tap(root.findViewById(R.id.toRolodex));
		// The month heading of the open calendar is kept so it can be compared with the heading
		// shown when the calendar is opened again.
		String month = calendarTitle();
		pickDay("20");
		tap(root.findViewById(R.id.toRolodex));
		assertEquals(month, calendarTitle());
		pickDay("21");

		// With the server down the next search cannot connect and must show the error_network
		// alert.
		ApiServer.stop();
		tap(withText(root, "Search"));
		assertEquals(activity.getString(R.string.error_network), awaitAlert());
	}

	@Test
	public void eachDateGoesToTheFieldWhoseCalendarPickedIt() throws Exception {
		openSearch();
		pick(root.findViewById(R.id.destination_spinner), "Europe");
		CharSequence from = day(R.id.rolodex);
		tap(root.findViewById(R.id.rolodex));
		// Dismissing the from calendar without picking must leave the from date alone and not tie
		// the next pick to the from field.
		calendar().dismiss();
		idle();
		tap(root.findViewById(R.id.toRolodex));
		pickDay("21");
		assertEquals(from, day(R.id.rolodex));
		assertEquals("21", day(R.id.toRolodex));

		// a new from date moves the to date too, also when the form is shown again
		tap(root.findViewById(R.id.rolodex));
		pickDay("20");
		tap(withText(root, "Search"));
		assertTrue(await(() -> withText(root, "River Spa Escape\nLisbon Marina Resort") != null));
		activity.onBackPressed();
		idle();
		// The to date was 21; picking 20 as the from date moved it to 20, and it is still 20 after
		// the search and back.
		assertEquals("20", day(R.id.toRolodex));
	}

	/**
	 * Reads the day number shown inside a date field.
	 */
	private CharSequence day(int field) {
		return ((TextView) root.findViewById(field).findViewById(R.id.day)).getText();
	}

	private Spinner openSearch() {
		tap(withText(root, "Search Offers"));
		Spinner category = root.findViewById(R.id.category_spinner);
		// Each spinner holds only its prompt row until the search options arrive, so a count above
		// 1 means they have loaded.
		assertTrue(await(() -> category.getCount() > 1 && ((Spinner) root.findViewById(R.id.destination_spinner)).getCount() > 1));
		return category;
	}

	/** Taps the view, or the clickable view holding it, as a finger would. */
	private static void tap(View view) {
		// The view needs a clickable ancestor; the decor view's parent is not a View, so going
		// past it would fail the cast.
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
		// idle runs what the click posted, so its results are in the tree before the caller looks.
		idle();
	}

	private static ListPopupWindow popup(Spinner spinner) throws Exception {
		// Spinner keeps its drop-down in the private mPopup, which in dropdown mode is a
		// ListPopupWindow.
		Field popup = Spinner.class.getDeclaredField("mPopup");
		popup.setAccessible(true);
		return (ListPopupWindow) popup.get(spinner);
	}

	/** Opens the spinner's drop-down and taps the row; the window gets its focus back. */
	private void pick(Spinner spinner, String row) throws Exception {
		spinner.performClick();
		idle();
		ListView list = popup(spinner).getListView();
		View item = withText(list, row);
		// The child index stands in for the adapter position, which holds only while the list
		// shows its rows from the first one on.
		list.performItemClick(item, list.indexOfChild(item), 0);
		root.dispatchWindowFocusChanged(true);
		idle();
	}

	private static List<String> rows(Spinner spinner) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < spinner.getCount(); i++) {
			// A null convertView makes the adapter build each row fresh; the cast needs the row
			// view to be the TextView itself.
			rows.add(((TextView) spinner.getAdapter().getDropDownView(i, null, spinner)).getText().toString());
		}
		return rows;
	}

	private static int arrowColour(Spinner spinner) {
		return ((ColorDrawable) ((ImageView) spinner.findViewById(R.id.arrow)).getDrawable()).getColor();
	}

	private CalendarUtil.CalendarDialog calendar() {
		// The calendar is found by its fragment tag, so this is null while no calendar has been
		// opened.
		return (CalendarUtil.CalendarDialog) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("CalendarDialog");
	}

	private String calendarTitle() {
		return calendar().getMonthTitleTextView().getText().toString();
	}

	/** Taps the day in the month the calendar shows. */
	private void pickDay(String day) {
		CalendarUtil.CalendarDialog calendar = calendar();
		// The pager's current item modulo 4 picks among the dialog's page fragments, e.g. item 5
		// gives fragment 1, so the grid is the month shown.
		GridView grid = calendar.getFragments().get(calendar.getDateViewPager().getCurrentItem() % 4).getGridView();
		View cell = withText(grid, day);
		grid.performItemClick(cell, grid.indexOfChild(cell), 0);
		idle();
		assertFalse(calendar.isVisible());
	}

	private String awaitAlert() {
		// getLatestAlertDialog stays non-null after a dismissal, so requiring isShowing keeps an
		// alert that was already dismissed from matching.
		assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
		Dialog alert = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// The alert is dismissed so that a later awaitAlert waits for a new one.
		alert.dismiss();
		return message;
	}

	private String webUrl() {
		// The first WebView found under ContentView; its shadow records the last URL it loaded.
		return shadowOf(find(root.findViewById(R.id.ContentView), WebView.class)).getLastLoadedUrl();
	}

	private static <T extends View> T find(View view, Class<T> type) {
		// Searches depth first, the view itself before its children, and returns null when no view
		// in the tree has the type.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
