/*
 * Application that supplies the React Native host, loads native libraries and initializes React at
 * process start, and tracks whether MainActivity is in the foreground. That flag is set and
 * cleared only by lifecycle callbacks for MainActivity; MainActivity reads it when mapping intents
 * and keys to actions.
 */
package com.bratator;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.soloader.SoLoader;
import com.bratator.ads.AdsPackage;
import com.bratator.nxpal.downloadmanager.DownloadManagerPackage;
import com.bratator.react.video.VideoPackage;
import com.bratator.react.valnora.ValnoraPackage;
import com.bratator.screenDensity.ScreenDensityPackage;
import com.bratator.systemModule.NativeSystemModulePackage;
import com.reactnativecommunity.art.ARTPackage;

import java.util.ArrayList;
import java.util.List;

import core.ReactInitializer;

import events.EventsPackage;

import extras.NativeExtrasPackage;

import fonts.FontsPackage;

import keymapping.KeyMappingPackage;

import support.SupportPackage;

import utils.UtilsPackage;

import androidx.media3.common.util.Util;

import nativemodules.NativePackage;

public class MainApplication extends Application implements ReactApplication, Application.ActivityLifecycleCallbacks {
    private final static String TAG = MainApplication.class.getSimpleName();
    /**
     * True after MainActivity resumes. False after it stops, or pauses while finishing. Other
     * activities never change it.
     */
    private boolean foreground = false;

    public boolean isForeground() {
        return foreground;
    }

    /**
     * Host with developer support and the new architecture both off; its package list and JS entry
     * module are defined below.
     */
    private final ReactNativeHost reactNativeHost = new DefaultReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            Log.d(TAG, "DefaultReactNativeHost: getPackages");

            List<ReactPackage> packages = new ArrayList<>();
            List<ReactPackage> autolinkedPackages = new PackageList(this).getPackages();

            packages.add(new NativeExtrasPackage());

            for (int i = 0; i < autolinkedPackages.size(); i++) {
                ReactPackage aPackage = autolinkedPackages.get(i);

                // the stock main package is replaced by the one added above
                if (aPackage instanceof com.facebook.react.shell.MainReactPackage) {
                    Log.d(TAG, "Skipping MainReactPackage, we replace it with custom one.");
                    continue;
                }

                packages.add(aPackage);
            }

            packages.add(new VideoPackage());
            packages.add(new KeyMappingPackage());
            packages.add(new SupportPackage());
            packages.add(new NativeSystemModulePackage());
            packages.add(new NativePackage());
            packages.add(new DownloadManagerPackage());
            packages.add(new ScreenDensityPackage());
            packages.add(new EventsPackage());
            packages.add(new UtilsPackage());
            packages.add(new AdsPackage());
            packages.add(new ValnoraPackage());
            packages.add(new FontsPackage());
            packages.add(new ARTPackage());

            return packages;
        }

        @Override
        protected String getJSMainModuleName() {
            return "packages/native/index.js";
        }

        @Override
        protected boolean isNewArchEnabled() {
            return false;
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG, "onActivityCreated: " + activity.getComponentName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d(TAG, "onActivityStarted: " + activity.getComponentName());
    }

    /**
     * Resume sets the flag even when pause did not clear it, for example after a pause that did
     * not finish the activity.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        Log.d(TAG, "onActivityResumed: " + activity.getComponentName());

        // only MainActivity affects the foreground state
        final boolean isMainActivity = activity instanceof MainActivity;

        if (isMainActivity) {
            foreground = true;
        }
    }

    /**
     * A finishing MainActivity is marked not foreground already at pause, before onActivityStopped
     * would clear it.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        Log.d(TAG, "onActivityPaused: " + activity.getComponentName());

        // only when MainActivity is finishing; otherwise onActivityStopped handles it
        if (activity instanceof MainActivity && activity.isFinishing()) {
            foreground = false;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d(TAG, "onActivityStopped: " + activity.getComponentName());

        // only MainActivity affects the foreground state
        if (activity instanceof MainActivity) {
            foreground = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.d(TAG, "onActivitySaveInstanceState: " + activity.getComponentName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d(TAG, "onActivityDestroyed: " + activity.getComponentName());
    }

    /**
     * Callbacks are registered before super so this class sees every activity's lifecycle.
     * SoLoader is initialized before ReactInitializer receives the instance manager.
     */
    @Override
    public void onCreate() {
        registerActivityLifecycleCallbacks(this);
        super.onCreate();
        SoLoader.init(this, /* native exopackage */ false);
        ReactInitializer.initialize(this, getReactNativeHost().getReactInstanceManager());
        Log.i(TAG, "onCreate: device info: DEVICE: " + Util.DEVICE + ", SDK_INT: " + Util.SDK_INT + ", MODEL: " + Util.MODEL);
    }

    @Override
    public void onTerminate() {
        Log.i(TAG, "onTerminate");
        // Mirrors the registration done in onCreate.
        unregisterActivityLifecycleCallbacks(this);
        super.onTerminate();
    }
}
