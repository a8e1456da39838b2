package com.facebook.soloader;

import android.content.Context;

/**
 * Stand-in for SoLoader, which loads React Native's native libraries (built for Android devices,
 * not for the JVM that runs this build's tests). init has nothing to set up and loadLibrary loads
 * nothing, so React Native's Java side starts and code that needs the native bridge stops where it
 * first calls a native method.
 */
public class SoLoader {
    public static void init(Context context, boolean nativeExopackage) {
    }

    /** Loads nothing and says so; a native method of the library then fails when it is called. */
    public static boolean loadLibrary(String shortName) {
        return false;
    }
}
