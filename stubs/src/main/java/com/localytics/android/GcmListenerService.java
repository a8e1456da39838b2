// Stand-in for the Localytics SDK's push listener service (com.localytics.android, not served by the
// Maven registry): a plain service whose onMessageReceived drops the message, as no Localytics
// backend is here.
package com.localytics.android;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
