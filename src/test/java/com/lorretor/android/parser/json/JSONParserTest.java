/*
 * Tests the reflective JSON binding. JSON.toObject and JSONParser.parse fill a class's fields from
 * keys of the same name and recurse into nested models and lists. Models that parse their own
 * fields decide how those keys are read.
 */
package com.lorretor.android.parser.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talsavia.android.talsavia.model.CityObject;
import com.talsavia.android.talsavia.model.SearchOptionsObject;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class JSONParserTest {

	/**
	 * Floors has no getters, so its fields are read directly; shared is static to show that static
	 * fields are never written from JSON.
	 */
	static class Floors {
		static String shared = "kept";
		ArrayList<String> names;
		ArrayList<ArrayList<String>> rooms;
	}

	@Test
	public void keysBindToFieldsOfTheSameNameWithNestedModels() throws Exception {
		// The other key has no field and is ignored; the second property carries only
		// propertyCode, the one value read back from it.
		CityObject city = JSON.toObject(new JSONObject("{\"cityCode\":101,\"cityName\":\"Lisbon\",\"other\":1,"
				+ "\"properties\":[{\"propertyCode\":\"LMR\",\"propertyName\":\"Marina\"},{\"propertyCode\":\"LCM\"}]}"), CityObject.class);
		assertEquals(101, city.getCityCode());
		assertEquals("Lisbon", city.getCityName());
		assertEquals("Marina", city.getProperties().get(0).getPropertyName());
		assertEquals("LCM", city.getProperties().get(1).getPropertyCode());
	}

	@Test
	public void listsOfStringsAndListsInListsBindAndStaticFieldsAreSkipped() throws Exception {
		Floors floors = new JSONParser().parse(Floors.class,
				new JSONObject("{\"shared\":\"changed\",\"names\":[\"Lobby\",\"Roof\"],\"rooms\":[[\"1\",\"2\"],[],[\"3\"]]}"));
		assertEquals(Arrays.asList("Lobby", "Roof"), floors.names);
		// The empty inner array binds to an empty list at its own position, not to null.
		assertEquals(Arrays.asList(Arrays.asList("1", "2"), Arrays.asList(), Arrays.asList("3")), floors.rooms);
		assertEquals("kept", Floors.shared);
	}

	@Test
	public void fieldParsibleModelsDecideTheirOwnFields() throws Exception {
		SearchOptionsObject options = JSON.toObject(new JSONObject("{\"LD\":[{\"5\":\"Short trip\"}],\"propertyCode\":\"ACA\","
				+ "\"closeBy\":[{\"label\":\"Parks\",\"links\":[{\"name\":\"Cliffs\"}]}]}"), SearchOptionsObject.class);
		// Each LD element is a one-key object, and the model turns it into an item whose
		// description is that key's value.
		assertEquals("Short trip", options.getLD().get(0).getDescription());
		assertEquals("Cliffs", options.getCloseBy().get(0).getLinks().get(0).getName());

		// declined by the model (not an array): the default binding does not fit either, so only that field stays null
		SearchOptionsObject declined = JSON.toObject(new JSONObject("{\"LDs\":{\"5\":\"Short trip\"},\"propertyCode\":\"ACA\"}"),
				SearchOptionsObject.class);
		assertNull(declined.getLDs());
		// The failure on LDs does not stop the rest of the object: propertyCode still binds.
		assertEquals("ACA", declined.getPropertyCode());
	}
}
