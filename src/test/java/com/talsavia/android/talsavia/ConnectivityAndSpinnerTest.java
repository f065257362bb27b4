/*
 * Covers two small components with Robolectric, using a bare Application so the app's own startup
 * does not run. NetworkChangeReceiver is driven by swapping the ConnectivityManager's active
 * network and calling onReceive directly. The main looper's clock is advanced to show when the
 * delayed loss report fires. CustomSpinner is driven by calling onWindowFocusChanged around a
 * click. Both listeners append to the shared events list, so each assertion checks the exact order
 * and count of callbacks.
 */
package com.talsavia.android.talsavia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.talsavia.android.talsavia.receivers.NetworkChangeReceiver;
import com.talsavia.android.talsavia.widgets.CustomSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectivityAndSpinnerTest {

	/**
	 * JUnit creates a new instance for each test, so every test starts with an empty list.
	 */
	private final List<String> events = new ArrayList<>();

	@Test
	public void lossIsReportedAfterFiveSecondsAndConnectionOnWifiOrMobile() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkChangeReceiver receiver = new NetworkChangeReceiver(new NetworkChangeReceiver.NetworkChangeListener() {
			@Override public void connectionLost() { events.add("lost"); }
			@Override public void connected() { events.add("connected"); }
		});
		Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		receiver.onReceive(context, change);
		// Nothing after four seconds but "lost" after five, so the loss report is delayed past 4 s
		// and fires by 5 s.
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		assertEquals(Arrays.asList(), events);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(Arrays.asList("lost"), events);

		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		// A connected mobile network counts as connected, just like wifi.
		receiver.onReceive(context, change);
		shadowOf(manager).setActiveNetworkInfo(null);
		// A null active network, followed at once by wifi, produces no "lost" even after ten
		// seconds. Only the two connections are added to the list.
		receiver.onReceive(context, change);
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		receiver.onReceive(context, change);
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertEquals(Arrays.asList("lost", "connected", "connected"), events);
	}

	@Test
	public void spinnerReportsOpenOnTapAndCloseWhenFocusReturns() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		CustomSpinner spinner = new CustomSpinner(activity, null);
		spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, new String[] {"a", "b"}));
		activity.setContentView(spinner);
		spinner.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
			@Override public void onSpinnerOpened(Spinner s) { events.add("opened"); }
			@Override public void onSpinnerClosed(Spinner s) { events.add("closed"); }
		});

		// Gaining focus before any click reports nothing.
		spinner.onWindowFocusChanged(true);
		spinner.performClick();
		// The open list takes the window focus away, and regaining it reports "closed" once. The
		// second gain adds nothing, since the spinner is no longer open.
		spinner.onWindowFocusChanged(false);
		spinner.onWindowFocusChanged(true);
		spinner.onWindowFocusChanged(true);
		assertEquals(Arrays.asList("opened", "closed"), events);
	}
}
