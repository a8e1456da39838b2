/*
 * Converts lists and bundles into Java-only maps and arrays, recursing into nested ones; where
 * React Native throws IllegalArgumentException for an unknown value type and converts Java arrays,
 * this stores any such value as its toString text.
 */
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.List;

/**
 * Stand-in for React Native's Arguments, whose maps and arrays are backed by the native bridge
 * library (WritableNativeMap/WritableNativeArray), which cannot be loaded on the JVM. It builds
 * the Java-only maps and arrays that React Native itself ships. Only the members the app calls.
 */
public class Arguments {

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    /** Like React Native's: bundles become maps, lists arrays, other values stay as they are. */
    public static WritableArray fromList(List list) {
        final WritableArray array = createArray();
        for (Object value : list) {
            if (value == null) {
                array.pushNull();
            } else if (value instanceof Bundle) {
                array.pushMap(fromBundle((Bundle) value));
            } else if (value instanceof List) {
                array.pushArray(fromList((List) value));
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                array.pushInt((Integer) value);
            } else if (value instanceof Number) {
                array.pushDouble(((Number) value).doubleValue());
            } else {
                array.pushString(value.toString());
            }
        }
        return array;
    }

    private static WritableMap fromBundle(Bundle bundle) {
        final WritableMap map = createMap();
        for (String key : bundle.keySet()) {
            final Object value = bundle.get(key);
            if (value == null) {
                map.putNull(key);
            } else if (value instanceof Bundle) {
                map.putMap(key, fromBundle((Bundle) value));
            } else if (value instanceof List) {
                map.putArray(key, fromList((List) value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else {
                map.putString(key, value.toString());
            }
        }
        return map;
    }
}
