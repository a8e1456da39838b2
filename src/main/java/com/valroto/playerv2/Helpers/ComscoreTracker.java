/*
 * Starts comScore analytics for the app and forwards foreground and user-activity changes to it.
 * init registers C2_CODE as the publisher id, sets the usage-properties update interval and starts
 * the library. The other four methods each log and then pass one notification straight to
 * Analytics.
 */
package com.valroto.playerv2.Helpers;

import android.content.Context;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.valroto.olympics.utils.FoxLogger;

public class ComscoreTracker {

    /* SUP C2 VALUES */
    public static final String C2_CODE = "YOUR_COMSCORE_C2_CODE";
    public static final String PUBLISHER_SECRET_CODE = "YOUR_COMSCORE_PUBLISHER_SECRET";
    public static String TAG = "ComscoreTracker";

    /**
     * Returns false without touching the library when context is null; otherwise it configures and
     * starts it and returns true.
     */
    public static boolean init(Context context) {
        FoxLogger.d(TAG,"init");
        if (context == null) {
            FoxLogger.v("ComscoreTracker","init  error");
            return false;
        }

        // comScore 6 has no publisher secret; the update interval is set on the configuration
        PublisherConfiguration publisherConfig = new PublisherConfiguration.Builder()
                .publisherId(C2_CODE)
                .build();
        // The interval and the client are set before Analytics.start so that the library starts
        // with them.
        Analytics.getConfiguration().setUsagePropertiesAutoUpdateInterval(20501);
        Analytics.getConfiguration().addClient(publisherConfig);
        Analytics.start(context);
        return true;
    }

    public static void EnterForeground() {
        FoxLogger.d(TAG,"EnterForeground");
        Analytics.notifyEnterForeground();
    }


    public static void ExitForeground() {
        FoxLogger.d(TAG,"ExitForeground");
        Analytics.notifyExitForeground();
    }

    public static void UxActive() {

        FoxLogger.d(TAG,"UxActive");
        Analytics.notifyUxActive();
    }

    public static void UxInactive() {

        FoxLogger.d(TAG,"UxInactive");
        Analytics.notifyUxInactive();
    }
}
