/*
 * Supplies the React host with one native module, NativeLogsModule, built for the given context,
 * and no view managers.
 */
package nativemodules;

import com.bratator.nativeLogs.NativeLogsModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers NativeLogsModule, which saves the device logs for JavaScript.
 */
public class NativePackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new module on every call; the singleton list cannot be modified.
        return Collections.singletonList(new NativeLogsModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
