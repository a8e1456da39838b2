/*
 * Adapts an ActivityCallback to LifecycleHelper by forwarding each attach to it; the no-argument
 * constructor supplies NoOpActivityCallbacks.
 */
package lifecycledefaults;

import android.app.Activity;

import callbacks.ActivityCallback;
import lifecycle.LifecycleHelper;
import lifecycle.NoOpActivityCallbacks;

/**
 * Runs its callback for the activity it is attached to; by default the callback does nothing.
 */
public class DefaultLifecycleHelper implements LifecycleHelper {
    private final ActivityCallback callback;

    public DefaultLifecycleHelper() {
        this(new NoOpActivityCallbacks());
    }

    public DefaultLifecycleHelper(ActivityCallback callback) {
        this.callback = callback;
    }

    @Override
    public void attach(Activity activity) {
        // Forwards on every call, so attaching twice runs the callback twice.
        callback.onActivity(activity);
    }
}
