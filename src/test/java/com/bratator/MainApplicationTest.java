package com.bratator;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bratator.chromecast.ChromecastModule;
import com.bratator.react.nativeActionEvent.NativeActionsModule;
import com.bratator.react.video.PictureInPictureModule;
import com.bratator.systemModule.NativeSystemModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MainApplicationTest {

    @Test
    public void thePackagesRegisterTheModulesMainActivityLooksUpAndTheNitroxViews() {
        final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        final JsHost host = new JsHost(app)
                .addPackages(app.getReactNativeHost().getReactInstanceManager().getPackages());

        assertNotNull(host.module(NativeActionsModule.class));
        assertNotNull(host.module(NativeSystemModule.class));
        assertNotNull(host.module(ChromecastModule.class));
        assertNotNull(host.module(PictureInPictureModule.class));
        assertTrue(host.moduleNames().contains("NitroxNativeView"));
        assertTrue(host.moduleNames().contains("RCTTextExtension-NitroxNativeText"));
    }

    @Test
    public void everyPackageCreatesItsViewManagersAsTheUiManagerAsksForThem() {
        final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        final List<ReactPackage> packages = app.getReactNativeHost().getReactInstanceManager().getPackages();
        final JsHost host = new JsHost(app).addPackages(packages);

        final List<String> names = new ArrayList<>();
        for (ReactPackage reactPackage : packages) {
            for (ViewManager manager : reactPackage.createViewManagers(host.context)) {
                names.add(manager.getName());
            }
        }

        assertTrue(names.contains("RCTImageView"));
        assertTrue(names.contains("NitroxNativeView"));
    }
}
