/*
 * Activity callback that ignores every activity it is given.
 */
package lifecycle;

import android.app.Activity;

import callbacks.ActivityCallback;

public class NoOpActivityCallbacks implements ActivityCallback {
    @Override
    public void onActivity(Activity activity) {

    }
}
