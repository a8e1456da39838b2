/*
 * Records a "Login" app event with the Facebook SDK, carrying a fb_content_type parameter, each
 * time a login is reported. Both public overloads hand off to a matching private overload that
 * builds a logger for the given context, logs the event and writes debug output. Any exception is
 * caught and written to the error log, so an analytics failure never reaches the caller.
 */
package com.valroto.olympics.utils.advertisement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.valroto.olympics.utils.FoxLogger;

public class AdvertisementService {
    private static final String TAG = "AdvertisementService";

    private static final String _APPSFLYER_TAG = TAG + "/AppsFlyer";
    private static final String _FACEBOOK_TAG = TAG +"/Facebook";
    private static final String _GOOGLE_TAG = TAG +"/Google";

    private static final String _APPSFLYER_KEY = "";
    private static final String _FACEBOOK_KEY = "";
    private static final String _GOOGLE_KEY = "";

    private static final String LOGIN_CONTENT_TYPE = "login.com.fic.foxsports";
    private static final String PURCHASE_CONTENT_TYPE = "subscription.com.fic.foxsports";
    private static final String KEY_DEFAULT = "KEY_DEFAULT";

    /**
     * Overload resolution picks this one at compile time for an Activity argument; a reference
     * typed as Context goes to the other.
     */
    public static void loginAdvertisement(Activity activity) {

        loginFacebook(activity);
    }

    public static void loginAdvertisement(Context context) {

        loginFacebook(context);
    }

    private static void loginFacebook(Context context) {
        log(_FACEBOOK_TAG, "loginFacebook");
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(context);

            final Bundle bundle = new Bundle();
            bundle.putString("fb_content_type", "event1");
            logger.logEvent("Login", bundle);
            // Unlike the Activity path, this debug line includes the bundle contents.
            log(_FACEBOOK_TAG, "logEvent "+bundle.toString());

        }catch (Exception e){
            error(_FACEBOOK_TAG, "logEvent");
            e.printStackTrace();
        }

    }

    private static void loginFacebook(Activity activity) {
        log(_FACEBOOK_TAG, "loginFacebook");
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(activity);

            final Bundle params = new Bundle();
            params.putString("fb_content_type", "event1");
            logger.logEvent("Login", params);
            log(_FACEBOOK_TAG, "logEvent");

        }catch (Exception e){
            error(_FACEBOOK_TAG, "logEvent");
            e.printStackTrace();
        }

    }


    /**
     * The parameter TAG shadows the class constant, so the caller's sub-tag is what gets logged.
     */
    private static void log(String TAG, String log){
        FoxLogger.d(TAG, log);
    }

    private static void error(String TAG, String log){
        FoxLogger.e(TAG, log);
    }

}
