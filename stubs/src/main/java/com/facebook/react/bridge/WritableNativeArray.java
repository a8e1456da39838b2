package com.facebook.react.bridge;

/**
 * Stand-in for React Native's WritableNativeArray, whose storage lives in the native bridge
 * library that cannot be loaded on the JVM: a Java-only array (React Native's own JavaOnlyArray).
 */
public class WritableNativeArray extends JavaOnlyArray {
    public WritableNativeArray() {
    }
}
