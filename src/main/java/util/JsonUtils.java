/*
 * Walks JSON trees recursively in both directions: from JSON to bridge maps and arrays by testing
 * each value's runtime class, and from bridge to JSON by switching on the ReadableType the bridge
 * reports. Numbers do not round-trip exactly: every bridge number comes back as a Double, so an
 * int 5 returns as 5.0.
 */
package util;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Converts between JSON and the maps and arrays of the React Native bridge, nested values
 * included. Numbers become doubles on the bridge side unless they are whole ints.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static WritableMap convertJsonToMap(JSONObject json) throws JSONException {
        final WritableMap map = Arguments.createMap();
        // Keys come in the JSONObject's own iteration order; get throws JSONException only for a
        // missing key, which cannot happen for a key taken from keys().
        final Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            final Object value = json.get(key);
            // Check order matters: Boolean comes first, then Integer ahead of the general Number,
            // so whole ints stay ints while Long and Double values both become doubles; a Long
            // such as 3000000000 arrives as 3.0E9.
            if (value instanceof JSONObject) {
                map.putMap(key, convertJsonToMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, convertJsonToArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof String) {
                map.putString(key, (String) value);
            } else if (value != JSONObject.NULL) {
                map.putString(key, value.toString());
            } else {
                map.putNull(key);
            }
        }
        return map;
    }

    public static WritableArray convertJsonToArray(JSONArray json) throws JSONException {
        final WritableArray array = Arguments.createArray();
        for (int i = 0; i < json.length(); i++) {
            final Object value = json.get(i);
            if (value instanceof JSONObject) {
                array.pushMap(convertJsonToMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                array.pushArray(convertJsonToArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                array.pushInt((Integer) value);
            } else if (value instanceof Number) {
                array.pushDouble(((Number) value).doubleValue());
            } else if (value instanceof String) {
                array.pushString((String) value);
            } else {
                // Unlike the map branch, every remaining value, whether an unknown object or
                // JSONObject.NULL, becomes null here rather than a string.
                array.pushNull();
            }
        }
        return array;
    }

    public static JSONObject convertMapToJson(ReadableMap map) throws JSONException {
        final JSONObject json = new JSONObject();
        final ReadableMapKeySetIterator keys = map.keySetIterator();
        while (keys.hasNextKey()) {
            final String key = keys.nextKey();
            // The switch covers all six ReadableType values, so every key produces an entry.
            switch (map.getType(key)) {
                case Null:
                    json.put(key, JSONObject.NULL);
                    break;
                case Boolean:
                    json.put(key, map.getBoolean(key));
                    break;
                case Number:
                    // Every number is read with getDouble, so an int sent from JavaScript comes
                    // back as a Double; a NaN or infinite value makes put throw JSONException.
                    json.put(key, map.getDouble(key));
                    break;
                case String:
                    json.put(key, map.getString(key));
                    break;
                case Map:
                    json.put(key, convertMapToJson(map.getMap(key)));
                    break;
                case Array:
                    json.put(key, convertArrayToJson(map.getArray(key)));
                    break;
            }
        }
        return json;
    }

    /**
     * Private helper for nested arrays; it recurses into convertMapToJson for maps and into itself
     * for arrays, mirroring that method's switch.
     */
    private static JSONArray convertArrayToJson(ReadableArray array) throws JSONException {
        final JSONArray json = new JSONArray();
        for (int i = 0; i < array.size(); i++) {
            switch (array.getType(i)) {
                case Null:
                    json.put(JSONObject.NULL);
                    break;
                case Boolean:
                    json.put(array.getBoolean(i));
                    break;
                case Number:
                    json.put(array.getDouble(i));
                    break;
                case String:
                    json.put(array.getString(i));
                    break;
                case Map:
                    json.put(convertMapToJson(array.getMap(i)));
                    break;
                case Array:
                    json.put(convertArrayToJson(array.getArray(i)));
                    break;
            }
        }
        return json;
    }
}
