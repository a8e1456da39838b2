/*
 * Registers the analytics bridge module with React Native: each createNativeModules call builds
 * one new NativeValnoraModule for the given context, and the package supplies no view managers.
 */
package com.bratator.react.valnora;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.ReactPackage;

import java.util.Collections;
import java.util.List;

public class ValnoraPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        return Collections.singletonList(new NativeValnoraModule(reactApplicationContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }
}
