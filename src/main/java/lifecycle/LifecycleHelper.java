/*
 * Single-method contract: attach receives the activity that hosts the app.
 */
package lifecycle;

import android.app.Activity;

/**
 * Ties extra lifecycle work to the activity that hosts the React app.
 */
public interface LifecycleHelper {
    void attach(Activity activity);
}
