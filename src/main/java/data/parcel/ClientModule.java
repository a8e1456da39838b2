package data.parcel;

import android.content.Context;

import gc.r_2;

public final class ClientModule {
    /**
     * Each call builds a new client around the given context.
     */
    public static TaskProvider createClient(Context context) {
        return new r_2(context);
    }
}
