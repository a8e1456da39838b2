/*
 * Stand-in (stubs/) for the React Native bridge (com.facebook.react:react-android 0.7x). The
 * registry serves only react-native 0.20.1, which lacks members this code calls (toHashMap, a
 * public getCurrentActivity) and needs native libraries for its maps. Java-only, called members only.
 */
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

/** A map held in Java only; numbers are kept as Double like on the bridge. */
public class JavaOnlyMap implements WritableMap {
    private final Map<String, Object> values = new HashMap<>();

    @Override public boolean hasKey(String name) { return values.containsKey(name); }
    @Override public boolean isNull(String name) { return values.get(name) == null; }
    @Override public boolean getBoolean(String name) { return (Boolean) values.get(name); }
    @Override public double getDouble(String name) { return ((Number) values.get(name)).doubleValue(); }
    @Override public int getInt(String name) { return ((Number) values.get(name)).intValue(); }
    @Override public String getString(String name) { return (String) values.get(name); }
    @Override public ReadableMap getMap(String name) { return (ReadableMap) values.get(name); }
    @Override public ReadableArray getArray(String name) { return (ReadableArray) values.get(name); }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof ReadableMap) value = ((ReadableMap) value).toHashMap();
            else if (value instanceof ReadableArray) value = ((ReadableArray) value).toArrayList();
            map.put(entry.getKey(), value);
        }
        return map;
    }

    @Override public void putNull(String key) { values.put(key, null); }
    @Override public void putBoolean(String key, boolean value) { values.put(key, value); }
    @Override public void putDouble(String key, double value) { values.put(key, value); }
    @Override public void putInt(String key, int value) { values.put(key, (double) value); }
    @Override public void putString(String key, String value) { values.put(key, value); }
    @Override public void putMap(String key, ReadableMap value) { values.put(key, value); }
    @Override public void putArray(String key, ReadableArray value) { values.put(key, value); }

    @Override
    public String toString() {
        return values.toString();
    }
}
