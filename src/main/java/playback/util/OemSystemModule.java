/*
 * Platform module without OEM backing. Its callback methods answer at once with fixed results,
 * false or null, except checkFirstBoot, which keeps a flag in private SharedPreferences.
 * createSubtitleHandler returns null. getPlayerUtils hands out one lazily built PlayerUtils, held
 * in a static field and shared by every instance.
 */
package playback.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.drm2.BooleanCallback;
import app.drm2.StringCallback;

public class OemSystemModule {
    private static final String TAG = "c";

    private static PlayerUtils playerUtils;

    public void disableFeature(Context context, BooleanCallback callback) {
        callback.onResult(false);
    }

    public SubtitleHandler createSubtitleHandler(Context context) {
        Log.d(TAG, "createSubtitleHandler");
        return null;
    }

    public PlayerUtils getPlayerUtils() {
        Log.d(TAG, "getPlayerUtils");

        // The outer check skips the lock once the object exists; the inner check stops two threads
        // that both passed the outer check from creating two instances.
        if (playerUtils == null) {
            synchronized (PlayerUtils.class) {
                if (playerUtils == null) {
                    playerUtils = new PlayerUtils();
                }
            }
        }

        return playerUtils;
    }

    /**
     * Nothing to set up without an OEM platform module.
     */
    public void init(Context context) {
        Log.d(TAG, "init");
    }

    public void getSerialNumber(Context context, StringCallback callback) {
        Log.d(TAG, "getSerialNumber");
        callback.onResult(null);
    }

    /**
     * Without an OEM platform module the first boot is the app's first start on this device: true
     * once, false from then on.
     */
    public void checkFirstBoot(Context context, BooleanCallback callback) {
        // The first call reads false, reports true and stores true; every later call reports
        // false.
        final SharedPreferences preferences = context.getSharedPreferences("OemSystemModule", Context.MODE_PRIVATE);
        final boolean firstBoot = !preferences.getBoolean("firstBootDone", false);
        if (firstBoot) {
            preferences.edit().putBoolean("firstBootDone", true).apply();
        }
        callback.onResult(firstBoot);
    }
}
