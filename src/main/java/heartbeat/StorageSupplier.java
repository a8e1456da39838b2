/*
 * Provider that, on each get, returns HeartBeatStorage.getInstance for the context captured when
 * it was created.
 */
package heartbeat;

import android.content.Context;

import com.google.firebase.inject.Provider;

final class StorageSupplier implements Provider {

    private final Context context;

    private StorageSupplier(Context context) {
        this.context = context;
    }

    public static Provider create(Context context) {
        return new StorageSupplier(context);
    }

    @Override
    public Object get() {
        return HeartBeatStorage.getInstance(context);
    }
}
