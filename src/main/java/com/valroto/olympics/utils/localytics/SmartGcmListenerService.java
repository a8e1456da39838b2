/*
 * Passes incoming push messages on to the Localytics GCM listener, with one filter. A message
 * whose bundle has a value under MASTER_EVENT_KEY is dropped while the notification center is not
 * activated. Every other message goes on to the superclass, and so does a null bundle.
 */
package com.valroto.olympics.utils.localytics;

import android.os.Bundle;

import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.notification.center.ActivateNotificationCenter;
import com.localytics.android.GcmListenerService;

public class SmartGcmListenerService extends GcmListenerService {
    private static final String TAG = SmartGcmListenerService.class.getSimpleName();
    private static final String MASTER_EVENT_KEY = "test";

    public SmartGcmListenerService() {
        FoxLogger.d(TAG, "constructor");
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        FoxLogger.d(TAG, "onMessageReceived from " + from);
        FoxLogger.d(TAG, "onMessageReceived data " + data);

        try {
            if (data != null) {
                if (data.getString(MASTER_EVENT_KEY) != null) {
                    if (!ActivateNotificationCenter.isActivate(getApplicationContext())) {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // An exception thrown during the check is only printed, so the message still reaches
            // the superclass as if the filter had let it through.
            e.printStackTrace();
        }

        super.onMessageReceived(from, data);
    }
}
