// Stand-in for the AppsFlyer SDK's entry point (com.appsflyer, not served by the Maven registry):
// a plain analytics stand-in, with only the members the apps call; deep link data and events are
// dropped, as no AppsFlyer backend is here.
package com.appsflyer;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void sendDeepLinkData(Activity activity) {
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
