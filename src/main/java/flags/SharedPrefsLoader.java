/*
 * Callable that opens the private google_sdk_flags preferences file through the context it was
 * given.
 */
package flags;

import android.content.Context;

import java.util.concurrent.Callable;

final class SharedPrefsLoader implements Callable {
    final Context context;

    SharedPrefsLoader(Context context) {
        this.context = context;
    }

    public final Object call() {
        return this.context.getSharedPreferences("google_sdk_flags", Context.MODE_PRIVATE);
    }
}
