/*
 * Test helpers that stand in for the device. startServer opens the local API server on the port
 * named in the API domain string. launch grants every permission the package requests, finds the
 * launcher activity through the package manager, builds and sets it up, and runs the main looper
 * until idle. idle, await, withText and texts let tests wait on the main looper and find shown
 * text in a view tree.
 */
package com.talsavia.android.talsavia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavia.stubserver.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part in tests and in the start command, where a device and its installer would act:
 * the local API server up on the port that R.string.api_domain names, the manifest's permissions
 * granted, the launcher activity started from the manifest's launcher intent.
 */
public final class AppHost {

	private AppHost() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public static void startServer() throws Exception {
		// Only the port is taken from the configured address, e.g. 8080 from a domain ending in
		// :8080, so the app's own requests reach the stub.
		ApiServer.start(Uri.parse(app().getString(R.string.api_domain)).getPort());
	}

	/** Starts the server, grants the permissions and launches the app as a user would. */
	public static Activity launch() throws Exception {
		startServer();
		Application app = app();
		PackageManager pm = app.getPackageManager();
		// Grants exactly the permissions the manifest requests, so no runtime check inside the app
		// fails.
		shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions);
		Intent launcher = pm.getLaunchIntentForPackage(app.getPackageName());
		// The class is loaded by the name the launch intent carries, so a change of launcher
		// activity in the manifest needs no test change.
		Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
		// Flushes work posted during setup, so callers see the first screen in place.
		idle();
		return activity;
	}

	public static void idle() {
		// Runs only tasks already due on the main looper; it does not advance the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, while the network answers on other threads. */
	public static boolean await(BooleanSupplier condition) {
		// Ten-second deadline; false means the condition never held in that time.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				// Short sleeps give the server and network threads time to answer before the
				// looper runs again.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Restores the interrupt flag, so the caller still sees the interrupt.
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return false;
	}

	/** The shown view whose text is exactly the given one, or null. */
	public static View withText(View root, String text) {
		// Hidden views are skipped, so a text on a screen that is not showing is not found.
		if (root.isShown() && root instanceof TextView
				&& text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		// Depth-first in child order; the first match wins.
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = withText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The texts of the shown TextViews under root, in layout order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		if (root.isShown() && root instanceof TextView
				&& ((TextView) root).getText().length() > 0) {
			out.add(((TextView) root).getText().toString());
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				out.addAll(texts(group.getChildAt(i)));
			}
		}
		return out;
	}
}
