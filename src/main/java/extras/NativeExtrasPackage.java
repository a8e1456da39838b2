/*
 * Extends React Native's MainReactPackage with two extra native modules and four extra view
 * managers. The info provider lists the extra module names beside the stock ones. When one of
 * those names is requested, getModule builds it and passes every other name to the stock package.
 * View managers are built as one list, stock managers first and the four extra ones after.
 */
package extras;

import com.bratator.react.NitroxNativeScrollView.NitroxNativeHorizontalScrollViewManager;
import com.bratator.react.NitroxNativeScrollView.NitroxNativeVerticalScrollViewManager;
import com.bratator.react.NitroxNativeText.NitroxNativeTextManager;
import com.bratator.react.NitroxNativeText.NitroxNativeTextModule;
import com.bratator.react.NitroxNativeView.NitroxNativeViewManager;
import com.bratator.react.NitroxNativeView.NitroxNativeViewModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's main package: React Native's stock modules and views, plus the Nitrox views (text,
 * view, horizontal and vertical scroll view) and their modules.
 */
public class NativeExtrasPackage extends MainReactPackage {

    @Override
    public NativeModule getModule(String name, ReactApplicationContext reactContext) {
        // Each request builds a new module. Names are compared with equals, so they must match
        // NAME exactly.
        if (NitroxNativeTextModule.NAME.equals(name)) {
            return new NitroxNativeTextModule(reactContext);
        }
        if (NitroxNativeViewModule.NAME.equals(name)) {
            return new NitroxNativeViewModule(reactContext);
        }
        // Stock names and unknown ones go to MainReactPackage.
        return super.getModule(name, reactContext);
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // The stock provider is fetched once. The returned provider copies its map on every call,
        // so the stock map itself is never changed.
        final ReactModuleInfoProvider stock = super.getReactModuleInfoProvider();
        return () -> {
            final Map<String, ReactModuleInfo> infos = new HashMap<>(stock.getReactModuleInfos());
            infos.put(NitroxNativeTextModule.NAME, info(NitroxNativeTextModule.NAME, NitroxNativeTextModule.class));
            infos.put(NitroxNativeViewModule.NAME, info(NitroxNativeViewModule.NAME, NitroxNativeViewModule.class));
            return infos;
        };
    }

    private static ReactModuleInfo info(String name, Class<?> moduleClass) {
        // Only the name and class name are set, and all five flags are false, so neither module is
        // marked for eager creation.
        return new ReactModuleInfo(name, moduleClass.getName(), false, false, false, false, false);
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Copied into an ArrayList, so the extra managers can be appended after the stock ones
        // without changing the list the parent returned.
        final List<ViewManager> managers = new ArrayList<>(super.createViewManagers(reactContext));
        managers.add(new NitroxNativeViewManager());
        managers.add(new NitroxNativeTextManager());
        managers.add(new NitroxNativeHorizontalScrollViewManager());
        managers.add(new NitroxNativeVerticalScrollViewManager());
        return managers;
    }
}
