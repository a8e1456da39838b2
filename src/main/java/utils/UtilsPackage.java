/*
 * Implements ReactPackage with two empty lists, so registering it adds neither native modules nor
 * view managers to the React host.
 */
package utils;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Added by MainApplication; none of the app's modules or views belongs here, so it registers none.
 */
public class UtilsPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Collections.emptyList is immutable; adding to the returned list throws
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
