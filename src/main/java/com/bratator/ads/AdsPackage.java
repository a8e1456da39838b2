/*
 * Registers the ads bridge with React Native. The package supplies one native module, a
 * NativeAdsModule built on the given context, and no UI view managers.
 */
package com.bratator.ads;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class AdsPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // List of modules
        return Collections.singletonList(
                new NativeAdsModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // List of native UI views
        return Collections.emptyList();
    }
}
