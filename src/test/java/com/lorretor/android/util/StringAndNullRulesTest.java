/*
 * Pins the varargs rules of the string and null helpers. stringNotNullOrEmpty needs every string
 * set. stringNullOrEmpty holds when any one is null or empty. objectNull and objectNotNull apply
 * the same any and all rules to objects. separateCamelCase splits words, and a run of capitals
 * stays together as one word.
 */
package com.lorretor.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringAndNullRulesTest {

	@Test
	public void notNullOrEmptyNeedsEveryString() {
		assertTrue(StringUtils.stringNotNullOrEmpty("a", "b"));
		assertFalse(StringUtils.stringNotNullOrEmpty("a", ""));
		// The cast makes Java pass an array holding one null rather than a null array, so the
		// element check is what gets tested.
		assertFalse(StringUtils.stringNotNullOrEmpty((String) null));
	}

	@Test
	public void nullOrEmptyHoldsWhenAnyStringIsMissing() {
		assertTrue(StringUtils.stringNullOrEmpty("big", null, "thumb"));
		assertTrue(StringUtils.stringNullOrEmpty(""));
		assertFalse(StringUtils.stringNullOrEmpty("big", "image", "thumb"));
	}

	@Test
	public void separatesCamelCaseWords() {
		assertEquals("Hotel Detail", StringUtils.separateCamelCase("HotelDetail"));
		// PDF stays whole: a split comes before the last capital of a run when a lower-case letter
		// follows it.
		assertEquals("Offer PDF Viewer", StringUtils.separateCamelCase("OfferPDFViewer"));
	}

	@Test
	public void objectNullIsAnyNullAndObjectNotNullIsAllSet() {
		Object set = new Object();
		assertTrue(NullUtils.objectNull(set, null));
		assertFalse(NullUtils.objectNull(set, set));
		assertTrue(NullUtils.objectNotNull(set, set));
		assertFalse(NullUtils.objectNotNull(null, set));
	}
}
