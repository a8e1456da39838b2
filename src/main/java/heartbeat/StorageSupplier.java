package heartbeat;

import android.content.Context;

import app.callback.Result;

final class StorageSupplier implements Result {

    private final Context context;

    private StorageSupplier(Context context) {
        this.context = context;
    }

    public static Result create(Context context) {
        return new StorageSupplier(context);
    }

    @Override
    public Object get() {
        return HeartBeatStorage.getInstance(context);
    }
}
