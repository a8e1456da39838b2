/*
 * A Handler bound to whichever looper is passed in, optionally with a callback; both constructors
 * also record the main looper in a field.
 */
package ipc;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
    private final Looper mainLooper;

    public MainHandler(final Looper looper) {
        super(looper);

        mainLooper = Looper.getMainLooper();
    }

    public MainHandler(final Looper looper, final Callback callback) {
        super(looper, callback);

        mainLooper = Looper.getMainLooper();
    }
}
