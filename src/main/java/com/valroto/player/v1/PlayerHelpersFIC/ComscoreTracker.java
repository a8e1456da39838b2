package com.valroto.player.v1.PlayerHelpersFIC;

import android.content.Context;

import com.comscore.analytics.comScore;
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
     * Returns false and configures nothing when the context is null; otherwise the app context is
     * set before the customer and publisher values.
     */
    public static boolean init(Context myAppContext)
    {
        FoxLogger.d(TAG,"init");
        boolean ok = false;
        if(myAppContext == null)
            FoxLogger.v(TAG,"init  error");
        else
        {
            comScore.setAppContext(myAppContext);
            // set values for c2 and publisherSecret
            comScore.setCustomerC2(C2_CODE);
            comScore.setPublisherSecret(PUBLISHER_SECRET_CODE);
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
        comScore.onEnterForeground();
    }

    public static void ExitForeground()
    {
        FoxLogger.d(TAG,"ExitForeground");
        comScore.onExitForeground();
    }

    public static void UxActive()
    {
        FoxLogger.d(TAG,"UxActive");
        comScore.onUxActive();
    }

    public static void UxInactive()
    {
        FoxLogger.d(TAG,"UxInactive");
        comScore.onUxInactive();
    }
}
