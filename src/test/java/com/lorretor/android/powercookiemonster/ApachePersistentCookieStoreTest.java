/*
 * Checks that the Apache cookie store writes its cookies to the app's storage, so a second store
 * built on the same Context reads them back. It also checks that clear empties both the live store
 * and what a fresh store loads.
 */
package com.lorretor.android.powercookiemonster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApachePersistentCookieStoreTest {

	/**
	 * Cookies differ only in name, value and expiry, so two with the same name collide on domain
	 * and path; a null expiry gives a session cookie.
	 */
	private static BasicClientCookie cookie(String name, String value, Date expiry) {
		BasicClientCookie cookie = new BasicClientCookie(name, value);
		cookie.setDomain(".example.test");
		cookie.setPath("/");
		cookie.setExpiryDate(expiry);
		return cookie;
	}

	@Test
	public void cookiesArePersistedReloadedAndCleared() {
		Context context = RuntimeEnvironment.getApplication();
		ApachePersistentCookieStore store = new ApachePersistentCookieStore(context);
		store.addCookie(cookie("session", "old", null));
		// Same name, domain and path as the line above, so the reload must hold only this one:
		// value new, expiring an hour from now.
		store.addCookie(cookie("session", "new", new Date(System.currentTimeMillis() + 3600000L)));
		// Expired a second ago, so the reload must not contain it.
		store.addCookie(cookie("gone", "x", new Date(System.currentTimeMillis() - 1000L)));

		List<Cookie> reloaded = new ApachePersistentCookieStore(context).getCookies();
		assertEquals(1, reloaded.size());
		Cookie cookie = reloaded.get(0);
		assertEquals("session", cookie.getName());
		assertEquals("new", cookie.getValue());
		assertEquals(".example.test", cookie.getDomain());
		assertEquals("/", cookie.getPath());
		assertTrue(cookie.getExpiryDate().after(new Date()));

		store.clear();
		assertTrue(store.getCookies().isEmpty());
		// A fresh store proves clear also dropped the persisted copies, not only the in-memory
		// list.
		assertTrue(new ApachePersistentCookieStore(context).getCookies().isEmpty());
	}
}
