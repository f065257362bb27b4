/*
 * Robolectric tests of GSMLocationModule's timed listeners and its handling of a failed Play
 * services connection. Both run against an activity taken through create, start and resume by
 * setupActivity, and each test gets a fresh module.
 */
package com.lorretor.android.gsmlocationmodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GSMLocationModuleTest {

	private final Activity activity = Robolectric.setupActivity(Activity.class);
	private final GSMLocationModule module = new GSMLocationModule();

	@Test
	public void aListenerAddedForADurationGetsNullWhenItEndsAndNothingAfter() throws Exception {
		List<Location> got = new ArrayList<Location>();
		module.onCreate(activity, null);
		// got::add records every value the listener is given, so the list shows both what arrived
		// and in what order.
		module.addLocationListener(got::add, 10);
		Thread.sleep(20);
		// Real time passes first and then the looper clock is advanced by the same 10 ms, so the
		// duration has ended on whichever clock the module uses.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
		// This location arrives after the duration ended, so it must not reach the listener; got
		// should hold only the single null.
		module.onLocationChanged(new Location("gps"));
		assertEquals(Collections.singletonList(null), got);
	}

	@Test
	public void aFailedConnectionStartsItsResolutionFromAPlainActivity() {
		module.onCreate(activity, null);
		PendingIntent resolution = PendingIntent.getActivity(activity, 0, new Intent("resolve"), PendingIntent.FLAG_IMMUTABLE);
		module.onConnectionFailed(new ConnectionResult(ConnectionResult.RESOLUTION_REQUIRED, resolution));
		// The resolution must show up as an activity started for result, proving the module
		// launched it through the activity it was created with.
		assertEquals("resolve", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
	}
}
