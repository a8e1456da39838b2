package callbacks;

import android.app.Activity;

/**
 * Work to run for an activity, e.g. when a lifecycle helper is attached to it.
 */
public interface ActivityCallback {
    void onActivity(Activity activity);
}
