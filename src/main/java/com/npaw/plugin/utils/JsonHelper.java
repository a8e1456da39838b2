/*
 * Converts a map recursively. toJSON passes each value to toJSONValue, which calls toJSON again
 * for a nested map and calls itself for each item of a collection, so nesting of any depth is
 * walked. Any other value, including strings and numbers, is put unchanged.
 */
package com.npaw.plugin.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

/**
 * Turns the plugin's maps into JSON for the request parameters.
 */
public class JsonHelper {

    /**
     * Nested maps and collections become nested JSON objects and arrays; a null map gives an empty
     * object.
     */
    public static JSONObject toJSON(Map<String, ?> map) throws JSONException {
        JSONObject json = new JSONObject();
        if (map == null) return json;
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            json.put(entry.getKey(), toJSONValue(entry.getValue()));
        }
        return json;
    }

    @SuppressWarnings("unchecked")
    private static Object toJSONValue(Object value) throws JSONException {
        // JSONObject.NULL keeps the key in the output, whereas putting a plain null would remove
        // it.
        if (value == null) return JSONObject.NULL;
        if (value instanceof Map) return toJSON((Map<String, ?>) value);
        // A collection keeps its iteration order: {a: [1, null]} becomes {"a":[1,null]}.
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJSONValue(item));
            }
            return array;
        }
        return value;
    }
}
