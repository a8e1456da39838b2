// Stand-in for the NPAW analytics library lib6 (com.npaw.youbora.lib6, not served by the Maven
// registry): only the members this code calls. It writes to logcat.
package com.npaw.youbora.lib6;

import android.util.Log;

public class YouboraLog {
    private static final String TAG = "Youbora";

    public enum Level {
        SILENT, ERROR, WARNING, NOTICE, DEBUG, VERBOSE
    }

    private static Level debugLevel = Level.ERROR;

    public static void setDebugLevel(Level level) {
        debugLevel = level;
    }

    /**
     * debug and error always log, ignoring debugLevel, which the real YouboraLog uses to filter
     * messages.
     */
    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
