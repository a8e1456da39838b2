package com.facebook.soloader;

import android.content.Context;

/**
 * Stand-in for SoLoader, which loads React Native's native libraries (built for Android devices,
 * not for the JVM that runs this build's tests). init has nothing to set up; loadLibrary fails as
 * a missing native library does, so code that needs the native bridge stops at that point.
 */
public class SoLoader {
    public static void init(Context context, boolean nativeExopackage) {
    }

    public static boolean loadLibrary(String shortName) {
        throw new UnsatisfiedLinkError("no native library " + shortName + " on this JVM");
    }
}
