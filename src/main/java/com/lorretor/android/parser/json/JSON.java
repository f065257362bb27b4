/*
 * Static entry points that create a fresh JSONParser for each call, so no state carries over
 * between conversions.
 */
package com.lorretor.android.parser.json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Binds JSON to models through JSONParser: keys to fields of the same name.
 */
public final class JSON {

    private JSON() {
    }

    /**
     * @return the model, or null when it cannot be made
     */
    public static <T> T toObject(JSONObject json, Class<T> outClass) {
        return new JSONParser().parse(outClass, json);
    }

    /**
     * Each element becomes an outClass: a model from a JSON object, or a String, number or boolean.
     *
     * @return the list, or null when an element cannot be converted
     */
    public static <T> ArrayList<T> toArrayList(JSONArray array, Class<T> outClass) {
        // Conversion errors surface here and become null, never a partial list: a non-numeric
        // string for an int, or a non-array where a list is expected.
        try {
            return (ArrayList<T>) new JSONParser().toList(outClass, array);
        } catch (Exception e) {
            return null;
        }
    }
}
