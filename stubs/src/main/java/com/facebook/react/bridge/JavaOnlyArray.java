/*
 * Stand-in (stubs/) for the React Native bridge (com.facebook.react:react-android 0.7x). The
 * registry serves only react-native 0.20.1, which lacks members this code calls (toHashMap, a
 * public getCurrentActivity) and needs native libraries for its maps. Java-only, called members only.
 */
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/** An array held in Java only. */
public class JavaOnlyArray implements WritableArray {
    private final List<Object> values = new ArrayList<>();

    @Override public int size() { return values.size(); }
    @Override public boolean isNull(int index) { return values.get(index) == null; }
    @Override public String getString(int index) { return (String) values.get(index); }
    @Override public ReadableMap getMap(int index) { return (ReadableMap) values.get(index); }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object value : values) {
            list.add(value instanceof ReadableMap ? ((ReadableMap) value).toHashMap() : value);
        }
        return list;
    }

    @Override public void pushString(String value) { values.add(value); }
    @Override public void pushMap(ReadableMap value) { values.add(value); }

    @Override
    public String toString() {
        return values.toString();
    }
}
