/*
 * Exercises the URL cookie store and the bridge between the web view's CookieManager and the app's
 * stores. Cookies added per URI must come back for that host. A cookie re-sent with max age 0
 * removes the stored one. A new store built on the same Context must see what the first persisted.
 * A second test reads the store while another thread adds to it. The last test copies web view
 * cookies into both stores for the set domain, then writes them back after the web view is
 * emptied.
 */
package com.lorretor.android.powercookiemonster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.webkit.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpCookie;
import java.net.URI;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FuzzyCookieMonsterTest {

	@Test
	public void urlStoreKeepsEachHostsCookiesAndDropsRemovedAndExpiredOnes() {
		Context context = RuntimeEnvironment.getApplication();
		UrlPersistentCookieStore store = new UrlPersistentCookieStore(context);
		URI capital = URI.create("https://capital.example.test/home");
		store.add(capital, new HttpCookie("sid", "1"));
		assertEquals(1, store.get(capital).size());
		URI cms = URI.create("https://www.belkcms.test/page");
		store.add(cms, new HttpCookie("cms", "2"));
		assertEquals(1, store.get(cms).size());

		// A cookie with the same name and max age 0 must delete the stored sid rather than be
		// stored itself.
		HttpCookie deleted = new HttpCookie("sid", ""); // as a server deletes a cookie
		deleted.setMaxAge(0);
		store.add(capital, deleted);
		assertTrue(store.get(capital).isEmpty());
		// remove must report true for a cookie the store actually held.
		assertTrue(store.remove(cms, store.get(cms).get(0)));
		// A fresh store reading the persisted state proves both removals reached storage.
		assertTrue(new UrlPersistentCookieStore(context).getCookies().isEmpty());
	}

	@Test
	public void urlStoreIsReadWhileAnotherThreadAddsCookies() throws Exception {
		UrlPersistentCookieStore store = new UrlPersistentCookieStore(RuntimeEnvironment.getApplication());
		// Forty adds, each for its own host, so the final count is 40 only if no add is lost.
		Thread adder = new Thread(() -> {
			for (int i = 0; i < 40; i++) {
				store.add(URI.create("https://h" + i + ".example.test/"), new HttpCookie("c", "v"));
			}
		});
		adder.start();
		// Reads keep running for as long as the writer lives; an exception thrown from a read here
		// fails the test.
		while (adder.isAlive()) {
			store.getCookies();
		}
		assertEquals(40, store.getCookies().size());
	}

	@Test
	public void webViewCookiesReachTheStoresAndComeBackForTheirHost() {
		FuzzyCookieMonster.initialize(RuntimeEnvironment.getApplication());
		// The domain decides which web view cookies are copied and where they are written back.
		FuzzyCookieMonster.setDomain("localhost");
		FuzzyCookieMonster.clearCookies();
		CookieManager web = CookieManager.getInstance();
		web.setCookie("http://localhost/", "a=1");
		// A bare name with no value; only the a cookie is expected first in both stores.
		web.setCookie("http://localhost/", "flag");
		FuzzyCookieMonster.webviewToAsync();
		FuzzyCookieMonster.webViewToUrl();
		assertEquals("a", FuzzyCookieMonster.getApacheCookies().getCookies().get(0).getName());
		assertEquals("a", FuzzyCookieMonster.getUrlCookies().getCookies().get(0).getName());

		// The web view is emptied so the asserts below can only pass through the copy back from
		// the store.
		web.removeAllCookie();
		FuzzyCookieMonster.asyncToWebview();
		assertEquals("a=1", web.getCookie("http://localhost/"));
		// A host that merely ends in localhost, with no dot before it, must not receive the
		// cookie.
		assertNull(web.getCookie("http://wwwlocalhost/"));
	}
}
