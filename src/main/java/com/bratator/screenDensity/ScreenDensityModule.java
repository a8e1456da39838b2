/*
 * Exposes a single bridge method that forwards to the shared ScreenDensityAdjuster and returns
 * nothing to JavaScript. It relies on configure having been called on that adjuster first.
 */
package com.bratator.screenDensity;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ScreenDensityModule extends ReactContextBaseJavaModule {
    private static final String TAG = ScreenDensityModule.class.getSimpleName();

    /**
     * Package-private, so only code in this package, such as ScreenDensityPackage, can create it.
     */
    ScreenDensityModule(final ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void adjustScreenDensity() {
        Log.d(TAG, "Adjusting screen density");
        // Runs on whatever thread the bridge calls it from, because the call is not posted
        // elsewhere.
        ScreenDensityAdjuster.getInstance().adjustDensity();
    }

    @Override
    public String getName() {
        return TAG;
    }
}
