package com.facebook.react.bridge;

/**
 * Stand-in for React Native's WritableNativeMap, whose storage lives in the native bridge library
 * that cannot be loaded on the JVM: a Java-only map (React Native's own JavaOnlyMap).
 */
public class WritableNativeMap extends JavaOnlyMap {
    public WritableNativeMap() {
    }
}
