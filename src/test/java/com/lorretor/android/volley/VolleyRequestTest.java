/*
 * Checks that a Volley request answered from a cache entry that is still valid but due for refresh
 * keeps its listener. It then delivers the network result too, so the listener receives both
 * values in order.
 */
package com.lorretor.android.volley;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.android.volley.Cache;
import com.lorretor.android.network.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VolleyRequestTest {

	@Test
	public void aSoftExpiredCacheHitLeavesTheRequestWholeForItsRefresh() throws Exception {
		List<String> got = new ArrayList<String>();
		VolleyRequest request = new VolleyRequest("http://localhost/offers", got::add, null, new Request());
		Cache.Entry stale = new Cache.Entry();
		// With ttl far in the future and softTtl left at 0, Volley treats the entry as not expired
		// but needing refresh. That makes it deliver the cached answer and then fetch again.
		stale.ttl = Long.MAX_VALUE;
		request.setCacheEntry(stale);

		request.deliverResponse("cached");
		// getHeaders runs between the two deliveries, as it does when the refresh is sent; the
		// second delivery must still reach the listener.
		request.getHeaders();
		request.deliverResponse("fresh");
		assertEquals(Arrays.asList("cached", "fresh"), got);
	}
}
