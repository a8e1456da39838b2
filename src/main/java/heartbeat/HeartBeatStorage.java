/*
 * Keeps one timestamp per heartbeat key in a private SharedPreferences file behind a process-wide
 * singleton; each should-send method is a check-and-mark, so a true answer also records the send,
 * and synchronized methods stop two threads from both seeing the same heartbeat as due.
 */
package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers when each heartbeat was last sent, so that one is due at most once a day.
 */
class HeartBeatStorage {
    private static final String PREFERENCES_NAME = "HeartBeatStorage";
    private static final String GLOBAL_KEY = "global";
    private static final String SDK_KEY_PREFIX = "sdk:";
    /**
     * One day: 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private static final long HEART_BEAT_INTERVAL_MS = 24 * 60 * 60 * 1000L;

    private static HeartBeatStorage instance;

    private final SharedPreferences preferences;

    private HeartBeatStorage(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context opens the preferences; contexts passed later are ignored.
     */
    static synchronized HeartBeatStorage getInstance(Context context) {
        if (instance == null) {
            instance = new HeartBeatStorage(context);
        }
        return instance;
    }

    synchronized boolean shouldSendSdkHeartBeat(String tag, long now) {
        return isDue(SDK_KEY_PREFIX + tag, now);
    }

    synchronized boolean shouldSendGlobalHeartBeat(long now) {
        return isDue(GLOBAL_KEY, now);
    }

    /**
     * True when the key has never been sent or its last send is a day or more ago; a due
     * heartbeat is recorded as sent at now.
     */
    private boolean isDue(String key, long now) {
        // Example: with a send stored at 1,000, now 86,400,999 gives 86,399,999, still inside the
        // day and not due, while 86,401,000 is due; a clock set back gives a negative difference
        // and is not due.
        if (preferences.contains(key) && now - preferences.getLong(key, -1) < HEART_BEAT_INTERVAL_MS) {
            return false;
        }
        preferences.edit().putLong(key, now).apply();
        return true;
    }
}
