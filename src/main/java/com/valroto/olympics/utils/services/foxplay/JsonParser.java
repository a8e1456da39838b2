/*
 * Thin wrappers over org.json's opt getters; json itself must not be null, since each call
 * dereferences it.
 */
package com.valroto.olympics.utils.services.foxplay;

import org.json.JSONObject;

/**
 * Reads one value of a JSON object without throwing: a missing key gives the type's default
 * ("", false, 0); a JSON null read as text gives "null".
 */
public class JsonParser {

    public static String JsonStringValue(JSONObject json, String key) {
        return json.optString(key, "");
    }

    public static boolean JsonBooleanValue(JSONObject json, String key) {
        return json.optBoolean(key, false);
    }

    /**
     * Numeric strings are coerced and fractions cut: "12" and 12.9 both give 12, and other text
     * gives 0.
     */
    public static int JsonIntValue(JSONObject json, String key) {
        return json.optInt(key, 0);
    }
}
