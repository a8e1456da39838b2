/*
 * A single-method interface, so a lambda or method reference can implement it.
 */
package callbacks;

import android.app.Activity;

/**
 * Called with an activity; NoOpActivityCallbacks ignores it.
 */
public interface ActivityCallback {
    void onActivity(Activity activity);
}
