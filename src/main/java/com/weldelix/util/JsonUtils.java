/*
 * Thin wrappers over org.json that turn missing or bad input into null. Parsing returns null for
 * null or malformed text, and the getters accept a null object or array. getStringFromJson builds
 * on getFromJson, so a JSON null and an absent key both give null.
 */
package com.weldelix.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Null-safe reads and writes of org.json values: a missing key or unreadable text gives null
 * (false for booleans) instead of an exception.
 */
public class JsonUtils {

    public static JSONObject parseJson(String json) {
        if (json == null) return null;
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONArray parseJsonArray(String json) {
        if (json == null) return null;
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static Object getFromJson(JSONObject jsonObject, String key) {
        // isNull is true both for an absent key and for JSONObject.NULL, so neither one reaches
        // opt.
        if (jsonObject == null || jsonObject.isNull(key)) return null;
        return jsonObject.opt(key);
    }

    public static Object getFromJsonArray(JSONArray jsonArray, int index) {
        if (jsonArray == null || jsonArray.isNull(index)) return null;
        return jsonArray.opt(index);
    }

    public static String getStringFromJson(JSONObject jsonObject, String key) {
        Object value = getFromJson(jsonObject, key);
        // Values that are not strings are turned into text, so the number 5 becomes "5".
        return value == null ? null : value.toString();
    }

    public static boolean getBooleanFromJson(JSONObject jsonObject, String key) {
        // optBoolean also accepts the strings "true" and "false". Any other value gives false.
        return jsonObject != null && jsonObject.optBoolean(key, false);
    }

    public static void addToJson(JSONObject jsonObject, String key, Object value) {
        try {
            // jsonObject must not be null. A JSONException from put, such as for a null key, is
            // only printed.
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
