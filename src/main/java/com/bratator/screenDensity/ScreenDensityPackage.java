/*
 * Registers the screen density bridge module with React Native: each createNativeModules call
 * returns a list holding one new ScreenDensityModule, and the package supplies no view managers.
 */
package com.bratator.screenDensity;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ScreenDensityPackage implements ReactPackage {

    @Override
    public List<ViewManager> createViewManagers(
            ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.asList(new ScreenDensityModule(reactContext));
    }

}
