/*
 * Supplies the React host with one native module, ChromecastModule, built for the given context,
 * and no view managers.
 */
package support;

import com.bratator.chromecast.ChromecastModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers ChromecastModule, which MainActivity looks up to attach and detach the Cast listeners.
 */
public class SupportPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new module on every call; the singleton list cannot be modified.
        return Collections.singletonList(new ChromecastModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
