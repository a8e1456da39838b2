/*
 * Registers NativeSystemModule with React Native: the package supplies one native module built on
 * the given context and no view managers.
 */
package com.bratator.systemModule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NativeSystemModulePackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(
            final ReactApplicationContext reactContext) {
        // Each call builds a new module with its own search handlers and start-screen state.
        return Arrays.asList(new NativeSystemModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(
            final ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
