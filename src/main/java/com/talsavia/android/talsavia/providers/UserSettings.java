/*
 * Wraps the app's default SharedPreferences in static getters and setters for the stored
 * credentials, the logged-in flag, the landing-seen flag and the temperature unit. Writes use
 * apply(), which updates the in-memory values at once and saves to disk later, so a read right
 * after a set already sees the new value. logout combines the clearing steps with a return to
 * MainActivity.
 */
package com.talsavia.android.talsavia.providers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talsavia.android.talsavia.activities.TalsaviaActivity;
import com.talsavia.android.talsavia.activities.MainActivity;
import com.talsavia.android.talsavia.app.TalsaviaApplication;
import com.lorretor.android.powercookiemonster.FuzzyCookieMonster;

public class UserSettings {

	/**
	 * These strings are the stored keys, so renaming one makes previously saved values
	 * unreachable.
	 */
	private static final String CREDENTIALS = "CREDENTIALS";
	private static final String LOGGED_IN = "LOGGED_IN";
	public static final String SEEN_LANDING = "SEEN_LANDING";
	private static final String USE_FAHRENHEIT = "Use_Fahrenheit";

	public static void setFahrenheit(boolean useFahrenheit) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putBoolean(USE_FAHRENHEIT, useFahrenheit);
		editor.apply();
	}

	/**
	 * Defaults to true, so Fahrenheit is used until the user sets it otherwise.
	 */
	public static boolean getFahrenheit() {
		return getPrefs().getBoolean(USE_FAHRENHEIT, true);
	}

	/**
	 * The flag, credentials and cookies are cleared before MainActivity starts, so from then on
	 * isLoggedIn returns false and getCredentials returns null.
	 */
	public static void logout(TalsaviaActivity activity) {

		setLoggedIn(false);
		clearCredentials();

		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	public static void saveCredentials(String credentials) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString(CREDENTIALS, credentials);
		editor.apply();
	}

	/**
	 * Null when nothing was saved or after clearCredentials.
	 */
	public static String getCredentials() {
		return getPrefs().getString(CREDENTIALS, null);
	}

	/**
	 * Clears cookies as well as removing the stored string.
	 */
	public static void clearCredentials() {

		FuzzyCookieMonster.clearCookies();

		SharedPreferences.Editor editor = getPrefs().edit();
		editor.remove(CREDENTIALS);
		editor.apply();
	}

	public static void setLoggedIn(boolean loggedIn) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putBoolean(LOGGED_IN, loggedIn);
		editor.apply();
	}

	/**
	 * Defaults to false on a fresh install.
	 */
	public static boolean isLoggedIn() {
		return getPrefs().getBoolean(LOGGED_IN, false);
	}

	public static void setSeenLanding(boolean seenLanding) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putBoolean(SEEN_LANDING, seenLanding);
		editor.apply();
	}

	public static boolean hasSeenLanding() {
		return getPrefs().getBoolean(SEEN_LANDING, false);
	}

	public static SharedPreferences getPrefs() {
		// Requires TalsaviaApplication.context to be set before any setting is read or written.
		return PreferenceManager.getDefaultSharedPreferences(TalsaviaApplication.context);
	}

}
