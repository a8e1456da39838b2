package com.reactnativecommunity.art;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ART vector drawing package of React Native's community (not in the Maven
 * registry): it registers no modules and no views.
 */
public class ARTPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The library here returns its surface, group, shape and text view managers.
        return Collections.emptyList();
    }
}
