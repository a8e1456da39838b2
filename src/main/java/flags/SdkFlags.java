/*
 * Lazily opens the google_sdk_flags preferences once and caches them in a static field.
 */
package flags;

import android.content.Context;
import android.content.SharedPreferences;

import callables.CallableRunner;

public final class SdkFlags {
    private static SharedPreferences prefs;

    public static SharedPreferences getPrefs(Context context) throws Exception {
        SharedPreferences sharedPreferences;
        // Locking makes concurrent first calls create one instance; if loading throws, the field
        // stays null and the next call tries again.
        synchronized (SharedPreferences.class) {
            if (prefs == null) {
                prefs = (SharedPreferences) CallableRunner.run(new SharedPrefsLoader(context));
            }
            sharedPreferences = prefs;
        }
        return sharedPreferences;
    }
}
