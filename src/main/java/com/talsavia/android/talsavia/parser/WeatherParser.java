/*
 * Turns weather XML text into a WeatherObject in one static call and maps any parse error to null,
 * so callers test the result instead of catching.
 */
package com.talsavia.android.talsavia.parser;

import com.talsavia.android.talsavia.model.WeatherObject;

import org.simpleframework.xml.core.Persister;

/**
 * Reads the weather feed's XML into a WeatherObject with Simple XML.
 */
public class WeatherParser {

    /**
     * Elements the model does not name are ignored; a missing element fails the parse.
     *
     * @return the weather, or null when the text is not a complete weather document
     */
    public static WeatherObject parseWeather(String response) {
        try {
            // false turns off Simple XML's strict mode, which is what lets unknown elements pass.
            return new Persister().read(WeatherObject.class, response, false);
        } catch (Exception e) {
            return null;
        }
    }
}
