/*
 * Writes an exception's stack trace as one error log entry under the caller's tag; a null
 * throwable logs an empty message.
 */
package app.log;

import android.util.Log;

/**
 * Logging helpers shared by the player stack.
 */
public final class Logger {
    private Logger() {
    }

    /**
     * Logs the exception with its stack trace as an error under the given tag.
     */
    public static void logException(String tag, Throwable throwable) {
        Log.e(tag, Log.getStackTraceString(throwable));
    }
}
