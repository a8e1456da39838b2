/*
 * Stand-in (stubs/) for the React Native bridge (com.facebook.react:react-android 0.7x). The
 * registry serves only react-native 0.20.1, which lacks members this code calls (toHashMap, a
 * public getCurrentActivity) and needs native libraries for its maps. Java-only, called members only.
 */
package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

public class UiThreadUtil {
    private static Handler mainHandler;

    public static boolean isOnUiThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static synchronized void runOnUiThread(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
