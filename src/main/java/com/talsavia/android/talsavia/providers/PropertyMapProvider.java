/*
 * Looks up the address of a resort map PDF by property code in a fixed table. Both lookups rebuild
 * the table on every call and match keys exactly, so an unknown, lower-case or null code yields
 * null or false.
 */
package com.talsavia.android.talsavia.providers;

import java.util.HashMap;

public class PropertyMapProvider {

	/**
	 * Builds a new 14-entry map each time, keyed by the three-letter code; nothing is cached
	 * between calls.
	 */
	private static HashMap<String, String> makeMap() {

		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put("ACA", "http://www.hotel-maps.example/acapulco/pdf/aca-resort-map/");
		maps.put("BSH", "http://www.hotel-maps.example/banff-springs/pdf/bsh-key-to-the-castle-map/");
		maps.put("CWR", "http://www.hotel-maps.example/whistler/pdf/cwr-resort-map/");
		maps.put("JPL", "http://www.hotel-maps.example/jasper/pdf/jpl-map/");
		maps.put("KEA", "http://www.hotel-maps.example/kea-lani-maui/pdf/kea-resort-map/");
		maps.put("KEN", "http://www.hotel-maps.example/mount-kenya-safari/pdf/ken-resort-map/");
		maps.put("LCM", "http://www.hotel-maps.example/montebello/pdf/lcm-resort-map/");
		maps.put("LMR", "http://www.hotel-maps.example/richelieu-charlevoix/pdf/lmr-resort-map/");
		maps.put("MYK", "http://www.hotel-maps.example/mayakoba-riviera-maya/pdf/myk-resort-map-sep10/");
		maps.put("ORC", "http://www.hotel-maps.example/orchid-hawaii/pdf/orc-hotel-map/");
		maps.put("PMI", "http://www.hotel-maps.example/palm-dubai/pdf/pmi-resort-map/");
		maps.put("PMQ", "http://www.hotel-maps.example/pierre-marques-acapulco/pdf/pmq-resort-map/");
		maps.put("RMP", "http://www.hotel-maps.example/montreux/pdf/rmp-resort-map/");
		maps.put("SCP", "http://www.desert-resort.example/var/cdev_base/storage/original/application/85f6fb4c5d69725da0d651f002853734.pdf");

		return maps;
	}

	/**
	 * Returns null when the code is absent. For example, "ACA" finds an entry but "aca" does not,
	 * because HashMap keys are case-sensitive.
	 */
	public static String getMapLink(String propertyCode) {

		HashMap<String, String> maps = makeMap();
		return maps.get(propertyCode);
	}

	/**
	 * Callers can check this before getMapLink to avoid handling a null address.
	 */
	public static boolean hasMapLink(String propertyCode) {

		HashMap<String, String> maps = makeMap();	
		return (maps.containsKey(propertyCode));
	}
}
