/*
 * Supplies the React host with a single native module, NativeActionsModule, and no view managers.
 */
package keymapping;

import com.bratator.react.nativeActionEvent.NativeActionsModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers NativeActionsModule, through which the keys and intents that RcuKeyMapper maps reach
 * JavaScript.
 */
public class KeyMappingPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a new module bound to the context it is given, so a rebuilt React
        // context gets its own module; the singleton list cannot be modified.
        return Collections.singletonList(new NativeActionsModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
