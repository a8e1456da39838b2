package com.valroto.olympics.masters;

import android.app.Application;
import android.content.Context;

/**
 * The sports app's Application: gives the code that has no Context of its own the application's.
 */
public class MasterBaseApplication extends Application {

    private static MasterBaseApplication instance;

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
}
