/*
 * Wraps the Play services AppSet client in a TaskProvider whose one method calls getAppSetIdInfo
 * on that client.
 */
package data.parcel;

import android.content.Context;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;

public final class ClientModule {
    public static TaskProvider createClient(Context context) {
        final AppSetIdClient client = AppSet.getClient(context);
        return client::getAppSetIdInfo;
    }
}
