/*
 * Stand-in (stubs/) for the React Native bridge (com.facebook.react:react-android 0.7x). The
 * registry serves only react-native 0.20.1, which lacks members this code calls (toHashMap, a
 * public getCurrentActivity) and needs native libraries for its maps. Java-only, called members only.
 */
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
    boolean hasKey(String name);
    boolean isNull(String name);
    boolean getBoolean(String name);
    double getDouble(String name);
    int getInt(String name);
    String getString(String name);
    ReadableMap getMap(String name);
    ReadableArray getArray(String name);
    HashMap<String, Object> toHashMap();
}
