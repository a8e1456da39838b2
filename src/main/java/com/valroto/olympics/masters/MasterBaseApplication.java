package com.valroto.olympics.masters;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.valroto.olympics.R;

/**
 * The sports app's Application: gives the code that has no Context of its own the application's.
 */
public class MasterBaseApplication extends Application {

    private static MasterBaseApplication instance;
    private static Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MasterBaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /** The app's one Google Analytics tracker, made on first use. */
    public static synchronized Tracker getDefaultTracker(Context context) {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(context).newTracker(context.getString(R.string.ga_trackingId));
        }
        return tracker;
    }
}
