/*
 * Plain JUnit test of how DataRequest turns its URL into a Request. An optional method name and
 * colon in front choose the HTTP method and are cut from the URL.
 */
package com.lorretor.android.network;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class DataRequestTest {

	private final List<Request> sent = new ArrayList<>();

	/**
	 * sent::add receives each built Request, and the helper returns the latest one.
	 */
	private Request send(String url) {
		new DataRequest(sent::add).setUrl(url).execute(null);
		return sent.get(sent.size() - 1);
	}

	@Test
	public void aMethodPrefixIsTakenOffTheUrlAndGetIsTheDefault() {
		Request post = send("POST:https://localhost:18443/api/profile");
		assertEquals(Request.Method.POST, post.getMethod());
		// Only the prefix goes; the colon after https belongs to the scheme and stays.
		assertEquals("https://localhost:18443/api/profile", post.getUrl());
		assertEquals(Request.Method.DELETE, send("DELETE:http://localhost/api/x").getMethod());

		// no prefix (the app's plain detail and relay urls): GET, and the scheme is no method
		Request plain = send("https://localhost:18443/api/offers/detail?id=7");
		assertEquals(Request.Method.GET, plain.getMethod());
		assertEquals("https://localhost:18443/api/offers/detail?id=7", plain.getUrl());
	}
}
