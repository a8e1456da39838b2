package com.valroto.player.v1.PlayerHelpersFIC;

import android.content.Context;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.valroto.olympics.utils.FoxLogger;

/**
 * Static wrapper over the comScore analytics SDK; every method forwards to comScore and logs its
 * own name first.
 */
public class ComscoreTracker
{
    public static String TAG = "ComscoreTracker";

    public static final String C2_CODE = "YOUR_COMSCORE_C2";
    public static final String PUBLISHER_SECRET_CODE = "YOUR_COMSCORE_PUBLISHER_SECRET";

    public ComscoreTracker()
    {
    }

    /**
     * Returns false and configures nothing when the context is null; otherwise the publisher is
     * added before comScore starts with the app context.
     */
    public static boolean init(Context myAppContext)
    {
        FoxLogger.d(TAG,"init");
        boolean ok = false;
        if(myAppContext == null)
            FoxLogger.v(TAG,"init  error");
        else
        {
            // comScore 6: the c2 value is the publisher id (it has no publisher secret)
            Analytics.getConfiguration().addClient(new PublisherConfiguration.Builder().publisherId(C2_CODE).build());
            Analytics.start(myAppContext);
            ok = true;
        }

        return ok;
    }

    /**
     * Foreground and UX-active calls are plain forwards, so the caller decides when they are
     * paired.
     */
    public static void EnterForeground()
    {
        FoxLogger.d(TAG,"EnterForeground");
        Analytics.notifyEnterForeground();
    }

    public static void ExitForeground()
    {
        FoxLogger.d(TAG,"ExitForeground");
        Analytics.notifyExitForeground();
    }

    public static void UxActive()
    {
        FoxLogger.d(TAG,"UxActive");
        Analytics.notifyUxActive();
    }

    public static void UxInactive()
    {
        FoxLogger.d(TAG,"UxInactive");
        Analytics.notifyUxInactive();
    }
}
