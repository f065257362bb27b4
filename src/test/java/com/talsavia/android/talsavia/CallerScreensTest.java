package com.talsavia.android.talsavia;

import static com.talsavia.android.talsavia.AppHost.await;
import static com.talsavia.android.talsavia.AppHost.idle;
import static com.talsavia.android.talsavia.AppHost.launch;
import static com.talsavia.android.talsavia.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorretor.android.widget.StateImageView;
import com.talsavia.android.talsavia.activities.MainActivity;
import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.fragments.GalleryFragment;
import com.talsavia.android.talsavia.fragments.HotelDestinationFragment;
import com.talsavia.android.talsavia.fragments.HotelToDoFragment;
import com.talsavia.android.talsavia.fragments.PhotoPagerFragment;
import com.talsavia.android.talsavia.fragments.TalsaviaFragment;
import com.talsavia.android.talsavia.model.PhotoObject;
import com.talsavia.android.talsavia.model.SearchOptionsObject;
import com.talsavia.android.talsavia.providers.PhotoProvider;
import com.talsavia.android.talsavia.providers.ToDoSearchProvider;
import com.talsavia.android.talsavia.providers.UserSettings;
import com.talsavia.stubserver.ApiServer;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * The screens nothing in the app opens, opened as a caller would: TalsaviaActivity.replaceFragment
 * with the arguments each reads, the options from ToDoSearchProvider, answers from the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class CallerScreensTest {

	/**
	 * Null until start() runs; openDestination relies on this to launch only once per test
	 * instance.
	 */
	private TalsaviaActivity activity;
	/**
	 * The window's decor view, so withText searches everything on screen, not only the top
	 * fragment.
	 */
	private View root;

	/**
	 * Runs once after all tests of the class, so every test in the class shares one server.
	 */
	@AfterClass
	public static void stopServer() throws Exception {
		ApiServer.stop();
	}

	@Test
	public void hotelDestinationShowsWeatherAndThingsToDo() throws Exception {
		openDestination("LMR");
		assertTrue(await(() -> withText(root, "High 82°F") != null));
		assertNotNull(withText(root, "Lisbon Marina Resort"));

		AbsListView list = activity.findViewById(R.id.todo_list);
		tap(list, 1); // the header, then the groups: Museums opens
		tap(list, 3); // its second sight
		// The sight's name reaches the URL form-encoded, with its space as "+".
		assertTrue(webUrl().endsWith("/m/citysearch/LMR?sight=Tile+Museum"));

		// Back leaves the web page and returns to the destination screen, whose search_city button
		// must open the things-to-do screen.
		activity.onBackPressed();
		idle();
		activity.findViewById(R.id.search_city).performClick();
		idle();
		assertTrue(top() instanceof HotelToDoFragment);
	}

	@Test
	public void thingsToDoSearchesTheChosenCategoryWithinTheShownDistance() throws Exception {
		start();
		Bundle args = new Bundle();
		args.putSerializable("Options", options("LMR"));
		open(HotelToDoFragment.class, args);

		ViewPager pager = activity.findViewById(R.id.distance_pager);
		// Five distance pages; page 2 is expected to show the "Long drive" label with 10 minutes
		// and its own icon.
		assertEquals(5, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		idle();
		ImageView icon = ((View) withText(root, "Long drive\n(10 min)").getParent()).findViewById(R.id.icon);
		assertEquals(R.drawable.icon_long_drive, shadowOf(icon.getDrawable()).getCreatedFromResId());

		tap(activity.findViewById(R.id.list), 3); // header, Museums, Parks, Restaurants
		// LD carries the 10 minutes of the page shown, and the tapped category is passed in LDs[]
		// (brackets percent-encoded as %5B%5D).
		assertTrue(webUrl().endsWith("/m/citysearch/LMR?LD=10&LDs%5B%5D=3"));
	}

	@Test
	public void galleryShowsThePhotosWithPicturesAndOpensTheTappedOne() throws Exception {
		start();
		Bundle args = new Bundle();
		args.putString("PhotoLink", photoLink());
		open(GalleryFragment.class, args);

		GridView grid = activity.findViewById(R.id.photogrid);
		assertTrue(await(() -> grid.getChildCount() > 0));
		// The grid's child 2 is the third photo, and tapping it must open the pager at the same
		// index 2.
		assertEquals(3, grid.getCount()); // the video has no pictures
		StateImageView thumb = (StateImageView) grid.getChildAt(2);
		assertTrue(settle(thumb::isImageLoaded));

		thumb.performClick();
		idle();
		assertTrue(top() instanceof PhotoPagerFragment);
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.photoViewPager)).getCurrentItem());
	}

	@Test
	public void photoPagerStartsAtTheChosenPhoto() throws Exception {
		start();
		ArrayList<PhotoObject> photos = photos();
		// Passing photos.get(1) as "Photo" must make index 1 the first page shown.
		ViewPager pager = openPager(photos.get(1));

		assertEquals(1, pager.getCurrentItem());
		View caption = withText(root, "Pool");
		// The caption and the large image share a parent page view, so the image is found through
		// the caption.
		StateImageView big = ((View) caption.getParent()).findViewById(R.id.photoImage);
		assertTrue(settle(big::isImageLoaded));
	}

	@Test
	public void photoPagerKeepsTheUsersPageWhenShownAgain() throws Exception {
		start();
		// The user moves from the starting page 1 to page 2. After coming back from "Book", the
		// pager must show 2 again and not re-apply the "Photo" argument.
		ViewPager pager = openPager(photos().get(1));
		pager.setCurrentItem(2);
		idle();

		withText(root, "Book").performClick();
		idle();
		activity.onBackPressed();
		idle();
		assertTrue(top() instanceof PhotoPagerFragment);
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.photoViewPager)).getCurrentItem());
	}

	@Test
	public void weatherOfAnotherHotelIsNeverShown() throws Exception {
		openDestination("LMR");
		assertTrue(await(() -> withText(root, "High 82°F") != null));

		// The second destination is stacked on the first in the same activity, because
		// openDestination starts only when no activity exists yet.
		openDestination("PMI"); // its station sends no temperatures
		activity.findViewById(R.id.search_city).performClick();
		idle();
		// Back from the things-to-do screen redraws the Palma screen. Since its station sends no
		// temperatures, any "High 82°F" still on screen could only be Lisbon's.
		activity.onBackPressed();
		idle();
		assertNotNull(withText(root, "Palma Harbour Hotel"));
		assertNull(withText(root, "High 82°F"));
	}

	@Test
	public void cityOptionsComeFromTheCacheForTheSameHotelAndFailForAnUnknownOne() throws Exception {
		start();
		SearchOptionsObject lisbon = options("LMR");
		final Object[] got = new Object[1];
		ToDoSearchProvider.ToDoListener listener = new ToDoSearchProvider.ToDoListener() {
			@Override public void toDoUpdated(SearchOptionsObject o) { got[0] = o; }
			@Override public void toDoFailed() { got[0] = "failed"; }
		};
		// Only a lowercase code is given here. The cached Lisbon object must come back as the same
		// instance, and before getToDos returns, since no await is used.
		ToDoSearchProvider.getSharedInstance().getToDos("lmr", listener);
		assertSame(lisbon, got[0]);
		got[0] = null;
		// An unknown code goes to the server and fails asynchronously, hence the await.
		ToDoSearchProvider.getSharedInstance().getToDos("XYZ", listener);
		assertTrue(await(() -> got[0] != null));
		assertEquals("failed", got[0]);
		// The failure must not clear the cache, so LMR still returns the first object
		// synchronously.
		ToDoSearchProvider.getSharedInstance().getToDos("LMR", listener);
		assertSame(lisbon, got[0]);
	}

	@Test
	public void aScreenThatNamesItsLayoutShowsIt() throws Exception {
		start();
		open(LayoutScreen.class, null);
		assertNotNull(withText(root, "Explore Offers"));
	}

	/** A screen that leaves its view to TalsaviaFragment. */
	public static class LayoutScreen extends TalsaviaFragment {
		public LayoutScreen() {
			mLayout = R.layout.fragment_offerfinder;
		}
	}

	@Test
	public void photosOfALinkLeftWhileLoadingAreNotServedForTheNextOne() throws Exception {
		// The server is started without an activity, so only the provider is exercised.
		AppHost.startServer();
		idle();
		PhotoProvider.getSharedInstance().setLink(photoLink(), photos -> { });
		// Waits for the first answer, which idle() then runs. That answer starts the relay
		// request.
		answered();
		idle(); // the relay request goes out
		// The relay answer is now queued but not run when the link changes to Acapulco. Lisbon's
		// late photos must therefore be dropped rather than handed to the new listener.
		answered();
		ArrayList<PhotoObject> shown = new ArrayList<>();
		// Replacing "LMR" in the link works because the hotel code is the last part of
		// photoLink().
		PhotoProvider.getSharedInstance().setLink(photoLink().replace("LMR", "ACA"), shown::addAll);
		assertTrue(await(() -> !shown.isEmpty()));
		assertEquals(2, shown.size()); // Beach and Terrace, not Lisbon's
	}

	@Test
	public void aTouchThatTakesTheFocusFromATextFieldIsHandled() throws Exception {
		start();
		EditText field = new EditText(activity);
		ViewGroup content = activity.findViewById(R.id.ContentView);
		content.addView(field);
		// settle lets layout run until the field has a size, so the touch point lands inside it.
		assertTrue(settle(() -> field.getWidth() > 0));
		shadowOf(activity).setCurrentFocus(field); // the user types in it
		// Returning true consumes the touch after removing the field, so the activity sees the
		// touch end with no view holding focus.
		field.setOnTouchListener((v, e) -> { // the screen closes it: nothing has the focus
			content.removeView(v);
			shadowOf(activity).setCurrentFocus(null);
			return true;
		});
		int[] at = new int[2];
		field.getLocationOnScreen(at);
		// An ACTION_DOWN one pixel inside the field's top-left corner. If dispatchTouchEvent
		// throws when focus is gone, the test fails there.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
		assertNull(field.getParent());
	}

	@Test
	public void aDestroyedActivityIsNotKeptByTheActivityClass() throws Exception {
		UserSettings.setSeenLanding(true);
		// The full create-to-resume lifecycle, then pause, stop and destroy, all on one
		// MainActivity.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		screen.pause().stop().destroy();
		// Only TalsaviaActivity's own fields are checked, not those of its superclasses. Every
		// static one must be null once the activity is destroyed.
		for (Field field : TalsaviaActivity.class.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				assertNull(field.getName(), field.get(null));
			}
		}
	}

	/** Waits until a server answer is queued on the main thread, not yet run. */
	private static void answered() throws InterruptedException {
		// Gives up after 500 polls of 20 ms, about 10 seconds, without failing. It stops as soon
		// as the main looper has work queued.
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(20);
		}
	}

	private void start() throws Exception {
		// Marking the landing as seen makes launch() open the home screen rather than the
		// first-run landing.
		UserSettings.setSeenLanding(true);
		activity = (TalsaviaActivity) launch();
		root = activity.getWindow().getDecorView();
	}

	private void open(Class<?> screen, Bundle args) {
		// The class's simple name is used as the fragment tag. idle() then runs the transaction so
		// the screen's views exist on return.
		activity.replaceFragment(screen, args, true, screen.getSimpleName());
		idle();
	}

	private void openDestination(String code) throws Exception {
		if (activity == null) {
			start();
		}
		Bundle args = new Bundle();
		// Both keys use the same code, so the screen's options and property always refer to one
		// hotel.
		args.putSerializable("Options", options(code));
		args.putString("PropertyCode", code);
		open(HotelDestinationFragment.class, args);
	}

	/** The options a caller gets from the app's city search request. */
	private SearchOptionsObject options(String code) {
		final SearchOptionsObject[] options = new SearchOptionsObject[1];
		// A failure leaves options[0] null, so the await below times out and the assertion fails.
		ToDoSearchProvider.getSharedInstance().getToDos(code, new ToDoSearchProvider.ToDoListener() {
			@Override public void toDoUpdated(SearchOptionsObject o) { options[0] = o; }
			@Override public void toDoFailed() { }
		});
		assertTrue(await(() -> options[0] != null));
		return options[0];
	}

	private String photoLink() {
		return AppHost.app().getString(R.string.api_domain) + "photos?hotelCode=LMR";
	}

	private ArrayList<PhotoObject> photos() {
		final ArrayList<PhotoObject> photos = new ArrayList<>();
		// The listener adds every delivered photo, and the await returns once at least one has
		// arrived.
		PhotoProvider.getSharedInstance().setLink(photoLink(), photos::addAll);
		assertTrue(await(() -> !photos.isEmpty()));
		return photos;
	}

	private ViewPager openPager(PhotoObject photo) {
		Bundle args = new Bundle();
		args.putString("PhotoLink", photoLink());
		args.putSerializable("Photo", photo);
		open(PhotoPagerFragment.class, args);
		ViewPager pager = activity.findViewById(R.id.photoViewPager);
		// The adapter is set only after the photos load asynchronously, so its presence marks a
		// usable pager.
		assertTrue(await(() -> pager.getAdapter() != null));
		return pager;
	}

	private Fragment top() {
		// The current screen is whichever fragment occupies the ContentView container.
		return activity.getSupportFragmentManager().findFragmentById(R.id.ContentView);
	}

	private void tap(AbsListView list, int position) {
		// Child views are indexed from the first visible row, so position 3 with row 0 on top is
		// child 3. A row scrolled out of view has no child to pass.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
				list.getItemIdAtPosition(position));
		idle();
	}

	/** The URL the web view on top was asked to load. */
	private String webUrl() {
		// Searches only the top fragment's view, so a web view on a screen further back is never
		// picked.
		return shadowOf(find((ViewGroup) top().getView(), WebView.class)).getLastLoadedUrl();
	}

	private static <T extends View> T find(ViewGroup group, Class<T> type) {
		// Depth-first, in child order. The first match is returned, or null when nothing in the
		// tree matches.
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			T found = type.isInstance(child) ? type.cast(child)
					: child instanceof ViewGroup ? find((ViewGroup) child, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Like AppHost.await, letting the clock run too (Picasso delivers on delayed messages). */
	private static boolean settle(BooleanSupplier condition) {
		return await(() -> {
			// Each poll advances the main looper's clock by 50 ms, so delayed messages become due
			// while waiting.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return condition.getAsBoolean();
		});
	}
}
