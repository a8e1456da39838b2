package com.npaw.plugin;

import android.util.Log;

import com.npaw.plugin.utils.ValnoraLog;
import com.npaw.plugin.utils.ValnoraLog.ValnoraLogLevel;

public class ValnoraExoLog {

    /**
     * Every message from this class is written under this single logcat tag.
     */
    private static final String TAG = "NICE_PEOPLE_EXO";
    private static ValnoraLogLevel LOG_LEVEL = ValnoraLog.ValnoraLogLevel.INFO;

    /**
     * Used to set the log level on the plugin and on ValnoraLog.
     *
     * @param logLevel ValnoraLogLevel
     */
    public static void setLogLevel(ValnoraLogLevel logLevel) {
        // Kept in step with ValnoraLog so both loggers filter at the same level.
        LOG_LEVEL = logLevel;
        ValnoraLog.setLogLevel(logLevel);
    }

    public static void e(String message) {
        log(message, 0);
    }

    public static void e(Exception exception) {
        log(Log.getStackTraceString(exception), 0);
    }

    public static void i(String message) {
        log(message, 1);
    }

    public static void d(String message) {
        log(message, 2);
    }

    /**
     * Type 0 is error, 1 info, 2 debug; any other value is dropped silently.
     */
    private static void log(String message, int type) {
        switch (type) {
            case 0:
                // Errors are written whatever the level is set to.
                Log.e(TAG, message);
                break;
            case 1:
                // Info is shown at INFO or DEBUG; any other level hides it.
                if (LOG_LEVEL == ValnoraLogLevel.INFO || LOG_LEVEL == ValnoraLogLevel.DEBUG) {
                    Log.i(TAG, message);
                }
                break;
            case 2:
                if (LOG_LEVEL == ValnoraLogLevel.DEBUG) {
                    Log.d(TAG, message);
                }
                break;
        }
    }
}
