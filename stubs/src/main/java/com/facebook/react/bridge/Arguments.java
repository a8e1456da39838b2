package com.facebook.react.bridge;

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

    public static WritableArray fromList(List list) {
        return JavaOnlyArray.from(list);
    }
}
