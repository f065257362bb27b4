/*
 * Sends real requests from the app's request classes to ApiServer, which is started on
 * api_domain's port before every test, and turns the answers into models with the same JSON parser
 * calls the providers use. Requests go either through TalsaviaRequestExecutor, whose callbacks
 * fill a Result, or through NetworkRequestTask, whose listener fills one-element arrays. Both are
 * waited on by polling a done flag while the main looper is idled. Failures are checked by kind:
 * an auth refusal, Volley's ServerError with its status, and the relay task's onFailure.
 */
package com.talsavia.android.talsavia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.android.volley.AuthFailureError;
import com.android.volley.ServerError;
import com.lorretor.android.parser.json.JSON;
import com.lorretor.android.powercookiemonster.FuzzyCookieMonster;
import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.model.CityObject;
import com.talsavia.android.talsavia.model.OfferCategoryObject;
import com.talsavia.android.talsavia.model.OfferDetailObject;
import com.talsavia.android.talsavia.model.OfferObject;
import com.talsavia.android.talsavia.model.OfferSearchObject;
import com.talsavia.android.talsavia.model.PhotoObject;
import com.talsavia.android.talsavia.model.RegionObject;
import com.talsavia.android.talsavia.model.SearchOptionsObject;
import com.talsavia.android.talsavia.model.WeatherObject;
import com.talsavia.android.talsavia.network.requests.CitySearchRequest;
import com.talsavia.android.talsavia.network.requests.DestinationPropertiesRequest;
import com.talsavia.android.talsavia.network.requests.NetworkRequestTask;
import com.talsavia.android.talsavia.network.requests.OfferCategoriesRequest;
import com.talsavia.android.talsavia.network.requests.OfferDetailsRequest;
import com.talsavia.android.talsavia.network.requests.OfferFinderRequest;
import com.talsavia.android.talsavia.network.requests.OfferOptionsRequest;
import com.talsavia.android.talsavia.network.requests.OffersInCategoryRequest;
import com.talsavia.android.talsavia.network.requests.PhotoRelayRequest;
import com.talsavia.android.talsavia.network.requests.PhotoRequest;
import com.talsavia.android.talsavia.network.requests.ProfileRequest;
import com.talsavia.android.talsavia.network.requests.RegionsRequest;
import com.talsavia.android.talsavia.network.requests.WeatherRequest;
import com.talsavia.android.talsavia.parser.WeatherParser;
import com.talsavia.android.talsavia.responses.TalsaviaRequestCallback;
import com.talsavia.android.talsavia.utils.RelayUtil;
import com.talsavia.stubserver.ApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's requests, through TalsaviaRequestExecutor and Volley, against the local API server
 * (stubs/), parsed into the app's models as its providers do.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

	private Application app;

	/**
	 * Records what the executor hands back: onAuthFailure sets both error and auth, and done is
	 * set only by onCompleted, which fetch waits on for success and failure alike.
	 */
	static class Result<T> extends TalsaviaRequestCallback<T> {
		T data;
		Throwable error;
		boolean auth;
		/**
		 * A one-element array so that the same await can poll it and the flags written by the
		 * anonymous listeners below.
		 */
		final boolean[] done = new boolean[1];

		@Override public void onResponse(T response) { data = response; }
		@Override public void onFailure(Throwable t, String raw) { error = t; }
		@Override public void onAuthFailure(Throwable t, String raw) { error = t; auth = true; }
		@Override public void onCompleted() { done[0] = true; }
	}

	@Before
	public void startServer() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The server listens on the port named in api_domain, so requests built from that resource
		// reach it.
		ApiServer.start(Uri.parse(app.getString(R.string.api_domain)).getPort());
	}

	@AfterClass
	public static void stopServer() throws Exception {
		ApiServer.stop();
	}

	private static void await(boolean[] done) throws InterruptedException {
		// Fails after 20 s without an answer; each pass idles the main looper so callbacks posted
		// there run, then sleeps 5 ms.
		long end = System.currentTimeMillis() + 20000;
		while (!done[0]) {
			assertTrue("no answer in time", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
	}

	private static <T> Result<T> fetch(Request request, boolean returnObject) throws InterruptedException {
		Result<T> result = new Result<>();
		// returnObject true yields parsed JSON (a JSONObject, or a JSONArray for the photo relay),
		// false yields the raw String; T must match what comes back.
		TalsaviaRequestExecutor.execute(request, returnObject, result);
		await(result.done);
		return result;
	}

	private static JSONObject json(Request request) throws InterruptedException {
		Result<JSONObject> result = fetch(request, true);
		// Any error fails the test here, so callers get data they can use.
		assertNull(result.error);
		return result.data;
	}

	@Test
	public void destinationRequestsParseIntoModels() throws Exception {
		ArrayList<RegionObject> regions = JSON.toArrayList(json(new RegionsRequest()).getJSONArray("regions"), RegionObject.class);
		assertEquals("Europe", regions.get(0).getName());
		assertEquals(Arrays.asList("Lisbon", "Cascais (1234)", "Evora"), regions.get(0).getCountries().get(0).getPlaces());

		JSONObject destinations = json(new DestinationPropertiesRequest()).getJSONObject("destinations");
		ArrayList<CityObject> portugal = JSON.toArrayList(destinations.getJSONArray("Portugal"), CityObject.class);
		assertEquals(101, portugal.get(0).getCityCode());
		assertEquals("Lisbon City Mansion", portugal.get(0).getProperties().get(1).getPropertyName());

		// offer options: per region, only hotels that have offers (TLV has none)
		JSONObject options = json(new OfferOptionsRequest()).getJSONObject("destinations");
		assertFalse(options.has("Middle East"));
		// The second North America city's first hotel with offers has the code SCP.
		assertEquals("SCP", JSON.toArrayList(options.getJSONArray("North America"), CityObject.class).get(1)
				.getProperties().get(0).getPropertyCode());
	}

	@Test
	public void offerRequestsParseIntoModels() throws Exception {
		JSONObject categories = json(new OfferCategoriesRequest());
		ArrayList<OfferCategoryObject> tiles = JSON.toArrayList(categories.getJSONArray("categories"), OfferCategoryObject.class);
		assertEquals("Featured Offers", tiles.get(0).getCategoryName());
		assertFalse(JSON.toArrayList(categories.getJSONArray("allCategories"), String.class).contains("Ski"));

		// Index 3 is Food & Wine, the same order the search spinner lists: Featured Offers, Spa,
		// Golf, Food & Wine.
		OfferCategoryObject foodAndWine = tiles.get(3);
		// A tile's detail is the address its offers request uses; an offer's detail in turn feeds
		// its details request.
		ArrayList<OfferObject> offers = JSON.toArrayList(json(new OffersInCategoryRequest(foodAndWine.getDetail()))
				.getJSONArray("offers"), OfferObject.class);
		assertEquals(Arrays.asList("Lisbon City Mansion", "Palma Harbour Hotel"),
				Arrays.asList(offers.get(0).getHotelName(), offers.get(1).getHotelName()));

		OfferDetailObject detail = JSON.toObject(json(new OfferDetailsRequest(offers.get(0).getDetail()))
				.getJSONObject("details"), OfferDetailObject.class);
		assertEquals("Dinner and wine pairing", detail.getPackageTitle());
		assertEquals("Taste of Lisbon", detail.getOfferImage().getTitle());

		// the finder keeps Golf offers valid today: not the 2016 one
		OfferSearchObject search = new OfferSearchObject();
		search.setCategory("Golf");
		// Only the category is set on the search, so no hotel or date narrows it.
		ArrayList<OfferObject> found = JSON.toArrayList(json(new OfferFinderRequest(search)).getJSONArray("offers"), OfferObject.class);
		assertEquals(1, found.size());
		assertEquals("Desert Golf", found.get(0).getPackageName());
	}

	@Test
	public void profileNeedsTheCookieOfASignIn() throws Exception {
		FuzzyCookieMonster.clearCookies(); // signed out, as UserSettings.logout leaves it
		Result<JSONObject> refused = fetch(new ProfileRequest(), true);
		// The error's text becomes the assertion message, so a failure shows what came back
		// instead.
		assertTrue(String.valueOf(refused.error), refused.error instanceof AuthFailureError);
		assertTrue(refused.auth);

		// the sign-in page's form, as the web view would post it
		HttpURLConnection signIn = (HttpURLConnection) new URL(app.getString(R.string.api_mobile)
				+ app.getString(R.string.SignInPathUrl)).openConnection();
		signIn.setDoOutput(true);
		try (OutputStream out = signIn.getOutputStream()) {
			// A URL-encoded form body, in which %40 is the encoded @.
			out.write("user=member%40example.com&password=sunrise".getBytes("UTF-8"));
		}
		// getResponseCode sends the request and reads the status.
		assertEquals(200, signIn.getResponseCode());

		JSONObject name = json(new ProfileRequest()).getJSONObject("profile").getJSONObject("name");
		assertEquals("Ana Maria Silva", name.getString("first") + " " + name.getString("middle") + " " + name.getString("last"));
	}

	@Test
	public void hotelRequestsParseIntoModels() throws Exception {
		SearchOptionsObject options = JSON.toObject(json(new CitySearchRequest("LMR")).getJSONObject("searchOptions"),
				SearchOptionsObject.class);
		assertEquals(5, options.getLD().size());
		assertEquals("Museums", options.getCloseBy().get(0).getLabel());

		// Weather is fetched as a raw String because WeatherParser parses the text itself.
		Result<String> weather = fetch(new WeatherRequest("LMR"), false);
		WeatherObject lisbon = WeatherParser.parseWeather(weather.data);
		// The message joins the data and the error, so a null result shows what the server sent.
		assertNotNull(weather.data + weather.error, lisbon);
		assertEquals(82, lisbon.getHigh(true));
		assertEquals(18, lisbon.getLow(false));
		// PMI's station sends no temperatures: the parser refuses the answer
		Result<String> offline = fetch(new WeatherRequest("PMI"), false);
		assertTrue(offline.data.contains("Station offline"));
		assertNull(WeatherParser.parseWeather(offline.data));

		// Two steps: PhotoRequest answers with a relay address in detail, and fetching that
		// address gives the JSON array of photos.
		String relay = json(new PhotoRequest(app.getString(R.string.api_domain) + "photos?hotelCode=ACA")).getString("detail");
		Result<JSONArray> list = fetch(new PhotoRelayRequest(relay), true);
		ArrayList<PhotoObject> photos = JSON.toArrayList(list.data, PhotoObject.class);
		assertEquals("Terrace", photos.get(1).getTitle());
		// The thumbnail is kept as a relative path.
		assertEquals("images/ACA-2-thumb.png", photos.get(1).getThumb());
	}

	@Test
	public void propertyRelayGivesTheHotelsMenuLinksOffTheMainThread() throws Exception {
		ArrayList<CityObject> mexico = JSON.toArrayList(json(new DestinationPropertiesRequest()).getJSONObject("destinations")
				.getJSONArray("Mexico"), CityObject.class);
		final JSONObject[] links = new JSONObject[1];
		final boolean[] onMain = new boolean[1];
		final boolean[] done = new boolean[1];
		// NetworkRequestTask does not use the executor; results come back through the arrays
		// because the anonymous listener can only write to effectively final holders.
		NetworkRequestTask.executeRequestTask(new NetworkRequestTask(mexico.get(0).getProperties().get(0).getPropertyDetailRelay(),
				new NetworkRequestTask.ResponseListener() {
					@Override
					public void onSuccess(String response) {
						onMain[0] = Looper.getMainLooper().isCurrentThread();
						try {
							// The response's detail is a relay address: its Location header gives
							// the page whose menu links are read.
							String detail = RelayUtil.getLocationHeader(new JSONObject(response).getString("detail"));
							links[0] = RelayUtil.getMenuLinks(detail);
						} catch (Exception e) {
							// If this throws, links stays null and the assertions below fail on
							// it.
							e.printStackTrace();
						}
						// done is set in both callbacks so await ends either way.
						done[0] = true;
					}

					@Override
					public void onFailure(Throwable error) {
						done[0] = true;
					}
				}));
		await(done);
		// onSuccess ran off the main thread, so the relay and menu lookups inside it did too.
		assertFalse(onMain[0]);
		assertTrue(links[0].getJSONObject("destination").getString("link").endsWith("/m/hotels/ACA/destination"));
		assertNotNull(links[0].getJSONObject("dining").getString("link"));
	}

	@Test
	public void failedRequestsReachOnFailure() throws Exception {
		// TLV has no weather station: 404, delivered as Volley's own error
		Result<String> noWeather = fetch(new WeatherRequest("TLV"), false);
		assertTrue(String.valueOf(noWeather.error), noWeather.error instanceof ServerError);
		// The status comes from Volley's networkResponse on the error.
		assertEquals(404, ((ServerError) noWeather.error).networkResponse.statusCode);
		// A 404 is an ordinary failure, not an auth refusal.
		assertFalse(noWeather.auth);

		final Throwable[] failure = new Throwable[1];
		final boolean[] onMain = new boolean[1];
		final boolean[] done = new boolean[1];
		// A relay for the unknown hotel code XXX fails, which must reach onFailure.
		NetworkRequestTask.executeRequestTask(new NetworkRequestTask(app.getString(R.string.api_domain) + "property/relay?hotelCode=XXX",
				new NetworkRequestTask.ResponseListener() {
					@Override public void onSuccess(String response) { done[0] = true; }
					@Override public void onFailure(Throwable error) {
						onMain[0] = Looper.getMainLooper().isCurrentThread();
						failure[0] = error;
						done[0] = true;
					}
				}));
		await(done);
		assertNotNull(failure[0]);
		// Unlike onSuccess above, onFailure runs on the main thread.
		assertTrue(onMain[0]);
	}
}
