/*
 * Static entry point that starts building the React context in the background for a given
 * ReactInstanceManager, at most once per manager. It only logs and starts the build; listeners on
 * the manager handle what follows.
 */
package core;

import android.content.Context;
import android.util.Log;

import com.facebook.react.ReactInstanceManager;

/**
 * Starts the React context as the application starts, so that it is ready, or on its way, when the
 * activity needs it (MainActivity waits for it with a listener otherwise).
 */
public final class ReactInitializer {
    private static final String TAG = ReactInitializer.class.getSimpleName();

    private ReactInitializer() {
    }

    public static void initialize(Context context, ReactInstanceManager reactInstanceManager) {
        // The manager allows its initial background creation only once, so a repeated call returns
        // here instead of asking again.
        if (reactInstanceManager.hasStartedCreatingInitialContext()) {
            return;
        }
        Log.i(TAG, "initialize: creating the React context for " + context.getPackageName());
        // Returns at once; the context is built off the calling thread.
        reactInstanceManager.createReactContextInBackground();
    }
}
