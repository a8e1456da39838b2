/*
 * Checks what MainApplication's package list yields under Robolectric, without a JavaScript
 * engine. It covers the modules registered through JsHost, the view managers each package creates,
 * and the image view built once the image module is started. It also covers the focus events from
 * the view group that NitroxNativeViewManager creates. Each test builds its own JsHost, so
 * recorded calls and created modules never carry over from one test to another.
 */
package com.bratator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.bratator.chromecast.ChromecastModule;
import com.bratator.react.NitroxNativeView.NitroxNativeViewManager;
import com.bratator.react.nativeActionEvent.NativeActionsModule;
import com.bratator.react.video.PictureInPictureModule;
import com.bratator.systemModule.NativeSystemModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.image.ReactImageView;
import com.facebook.react.views.view.ReactViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

        // Class lookups find only modules already created. So these four must come from plain
        // packages, not lazily from a TurboReactPackage.
        assertNotNull(host.module(NativeActionsModule.class));
        assertNotNull(host.module(NativeSystemModule.class));
        assertNotNull(host.module(ChromecastModule.class));
        assertNotNull(host.module(PictureInPictureModule.class));
        // These are checked by name, because moduleNames also lists lazy modules that have not
        // been created.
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
            // Each package is asked directly. The host only supplies the context the view managers
            // are created with.
            for (ViewManager manager : reactPackage.createViewManagers(host.context)) {
                names.add(manager.getName());
            }
        }

        assertTrue(names.contains("RCTImageView"));
        assertTrue(names.contains("NitroxNativeView"));
    }

    @Test
    public void frescoStartsAndTheStockImageViewIsCreatedWithASource() {
        final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        final List<ReactPackage> packages = app.getReactNativeHost().getReactInstanceManager().getPackages();
        final JsHost host = new JsHost(app).addPackages(packages);
        // FrescoModule is created at start, as React Native does for the modules marked so
        host.module("FrescoModule").initialize();

        ReactImageView image = null;
        for (ReactPackage reactPackage : packages) {
            for (ViewManager manager : reactPackage.createViewManagers(host.context)) {
                // If several packages offer RCTImageView, the view from the last one is kept.
                if (manager.getName().equals("RCTImageView")) {
                    image = (ReactImageView) manager.createView(1, new ThemedReactContext(host.context, host.context),
                            new ReactStylesDiffMap(JavaOnlyMap.of("src", JavaOnlyArray.of(JavaOnlyMap.of("uri", "http://127.0.0.1:8081/logo.png")))),
                            null, null);
                }
            }
        }

        // getController is expected to be non-null once the src prop is applied with the image
        // module started. If no package offers RCTImageView, image stays null and this line
        // throws.
        assertNotNull(image.getController());
    }

    @Test
    public void theNitroxViewReportsTheFocusEnteringLeavingAndEnteringAgain() {
        // No packages are added. The view needs only the context, whose recorded calls are all
        // this test reads.
        final JsHost host = new JsHost(RuntimeEnvironment.getApplication());
        final ReactViewGroup nitrox = new NitroxNativeViewManager().createViewInstance(new ThemedReactContext(host.context, host.context));
        final View inside = new View(nitrox.getContext());
        final View outside = new View(nitrox.getContext());
        inside.setFocusable(true);
        outside.setFocusable(true);
        nitrox.addView(inside);
        final LinearLayout screen = new LinearLayout(nitrox.getContext());
        screen.addView(nitrox);
        screen.addView(outside);
        // The layout is set on a visible activity's window so that requestFocus can move focus
        // between the views.
        Robolectric.buildActivity(Activity.class).setup().visible().get().setContentView(screen);

        // Focus moves inside, then outside, then inside again. Each crossing of the view group's
        // edge should record one call, giving true, false, true.
        inside.requestFocus();
        outside.requestFocus();
        inside.requestFocus();

        final List<Boolean> hasFocus = new ArrayList<>();
        for (JsHost.JsCall call : host.calls) {
            // Here the event map is at args index 2, not index 1 as for emitted events. Every
            // recorded call is expected to be a focus event carrying hasFocus.
            hasFocus.add(((ReadableMap) call.args.get(2)).getBoolean("hasFocus"));
        }
        assertEquals(Arrays.asList(true, false, true), hasFocus);
    }
}
