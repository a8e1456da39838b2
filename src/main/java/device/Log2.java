/*
 * A static logger with one process-wide threshold that starts at WARNING. Each helper passes its
 * Level to write, which prints under a fixed tag only when the threshold allows that level. At
 * WARNING, warn and error print while debug and verbose are dropped.
 */
package device;

import android.util.Log;

/**
 * Log of the analytics requests: a message is written when its level is at least the current one.
 */
public final class Log2 {

    private static final String TAG = "Youbora";

    public enum Level {
        /**
         * Each level carries the android.util.Log priority it prints at, so write can pass it
         * straight to Log.println.
         */
        VERBOSE(Log.VERBOSE),
        DEBUG(Log.DEBUG),
        WARNING(Log.WARN),
        ERROR(Log.ERROR),
        /**
         * Integer.MAX_VALUE is above every real priority, so as the threshold it blocks every
         * helper's message.
         */
        SILENT(Integer.MAX_VALUE);

        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        /**
         * True when messages of the given level are written at this level, e.g. DEBUG is at
         * least VERBOSE but VERBOSE is not at least DEBUG.
         */
        public boolean isAtLeast(Level level) {
            // Here this is the threshold and the argument is the message's level. With threshold
            // WARNING and message ERROR the test is Log.ERROR >= Log.WARN, which is true.
            return level.priority >= priority;
        }
    }

    private static Level level = Level.WARNING;

    private Log2() {}

    public static Level getLevel() {
        return level;
    }

    public static void verbose(String message) {
        write(Level.VERBOSE, message);
    }

    public static void debug(String message) {
        write(Level.DEBUG, message);
    }

    public static void warn(String message) {
        write(Level.WARNING, message);
    }

    public static void error(String message) {
        write(Level.ERROR, message);
    }

    public static void logException(Exception exception) {
        if (level.isAtLeast(Level.ERROR)) {
            // Uses the same threshold test as an ERROR message. String.valueOf turns a null
            // exception message into the text null.
            Log.e(TAG, String.valueOf(exception.getMessage()), exception);
        }
    }

    private static void write(Level messageLevel, String message) {
        if (level.isAtLeast(messageLevel)) {
            // String.valueOf turns a null message into the text null, so println always receives a
            // string.
            Log.println(messageLevel.priority, TAG, String.valueOf(message));
        }
    }
}
