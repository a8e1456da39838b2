/*
 * Drives MainApplication's React Native packages from one test method that prints rather than
 * asserts. run builds a JsHost from the packages and starts the image module. It then asks every
 * package for its view managers, calls module methods through call, and finally prints every call
 * that native code made to JavaScript. call finds the method by reflection, appends a JsPromise
 * and drains the main looper before printing the promise, so results posted to the main thread are
 * included. All output goes to standard out behind a fixed prefix.
 */
package com.bratator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import keymapping.RcuKeyMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The host's part of React Native, for MainApplication on this JVM (React Native's JavaScript
 * engine and native libraries cannot run here): it takes the packages MainApplication gives React
 * Native, creates their modules and view managers as React Native does, calls a few module methods
 * by name as the JavaScript side would, with maps it builds, and prints each package's view managers,
 * the promise results and the events that come back. Run it with: mvn test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class HostExample {
    /**
     * Set in run and read by call, so call works only after run has built the host.
     */
    private JsHost host;

    @Test
    public void run() throws Exception {
        final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // The same package list the React instance manager loads, so the host sees exactly the
        // app's packages.
        final List<ReactPackage> packages = app.getReactNativeHost().getReactInstanceManager().getPackages();
        host = new JsHost(app).addPackages(packages);
        for (ReactPackage reactPackage : packages) {
            print("package " + reactPackage.getClass().getName());
        }
        print("modules " + host.moduleNames());
        // FrescoModule is created at start (marked so), before the views that load images
        host.module("FrescoModule").initialize();
        // the view managers, as React Native's UI manager takes them from each package
        for (ReactPackage reactPackage : packages) {
            final List<String> managers = new ArrayList<>();
            // Each package is asked with the host's context, whose instance is JsHost's
            // JvmInstance, so view managers reach modules and queues through it.
            for (ViewManager manager : reactPackage.createViewManagers(host.context)) {
                managers.add(manager.getName());
                if (manager.getName().equals("RCTImageView")) {
                    // Giving the image view a src prop runs the image module started above. The
                    // printed view shows that creation succeeded.
                    print("image view " + manager.createView(1, new ThemedReactContext(host.context, host.context), new ReactStylesDiffMap(
                            JavaOnlyMap.of("src", JavaOnlyArray.of(JavaOnlyMap.of("uri", "http://127.0.0.1:8081/logo.png")))), null, null));
                }
            }
            print("view managers " + reactPackage.getClass().getSimpleName() + " " + managers);
        }

        call("NativeSystemModule", "checkFirstBoot");
        call("NativeSystemModule", "getStartScreenId");
        // The key mapper must be initialised before getActionCode is asked for OpenHome. The
        // resulting code is sent as a native action, and whatever that sends to JavaScript shows
        // up among the calls printed at the end.
        RcuKeyMapper.getInstance().init(app);
        ((com.bratator.react.nativeActionEvent.NativeActionsModule) host.module("NativeActionsModule"))
                .sendNativeAction(RcuKeyMapper.getInstance().getActionCode("OpenHome"));
        // JavaOnlyMap and JavaOnlyArray build readable maps and arrays in plain Java, as the
        // JavaScript side would pass them.
        call("NativeAdsModule", "getAds", JavaOnlyMap.of("adId", "preroll", "content",
                JavaOnlyMap.of("id", "c1", "rating", "PG", "genres", JavaOnlyArray.of("news"))));
        call("DownloadManagerModule", "initialize", "user-1");
        call("DownloadManagerModule", "setDownloadProperties", "asset-1", JavaOnlyMap.of("approved", true, "errorCode", 0));
        call("DownloadManagerModule", "getDownloads");
        call("PictureInPictureModule", "setTrickPlay",
                JavaOnlyMap.of("allowPictureInPicture", true, "allowPause", true, "allowSkipForward", false, "allowSkipBackward", false),
                JavaOnlyMap.of("playRate", 1.0));
        call("ChromecastModule", "getVolume");
        call("NativeLogsModule", "deleteLogFiles");
        call("NativeValnoraModule", "initialize",
                JavaOnlyMap.of("accountCode", "acc", "appName", "tv", "appVersion", "1.0", "enabled", false));
        call("NativeValnoraModule", "reportNavEvent", "home");
        // host.calls holds every call that native code made on a JavaScript module during the run,
        // in order, not only emitted events.
        for (JsHost.JsCall event : host.calls) {
            print("event " + event);
        }
    }

    /** Calls a module's method by name, as the bridge does for JavaScript, with a promise last. */
    private void call(String moduleName, String methodName, Object... args) throws Exception {
        final NativeModule module = host.module(moduleName);
        // A method matches by name and by an argument count that is one more than args, with the
        // extra slot for the trailing promise. Only the module class's own declared methods are
        // searched, not those of its superclasses.
        for (Method method : module.getClass().getDeclaredMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == args.length + 1) {
                // copyOf pads with null, and the promise takes that last slot, so the promise is
                // always the final parameter.
                final Object[] withPromise = java.util.Arrays.copyOf(args, args.length + 1);
                final JsHost.JsPromise promise = new JsHost.JsPromise();
                withPromise[args.length] = promise;
                // Needed so non-public module methods can be invoked too.
                method.setAccessible(true);
                method.invoke(module, withPromise);
                // work that modules queue on the main thread runs before the result is read
                shadowOf(Looper.getMainLooper()).idle();
                print(moduleName + "." + methodName + java.util.Arrays.toString(args) + " -> " + promise);
                return;
            }
        }
        // Reached when no declared method has that name and count. For example, getVolume is
        // called with no arguments, so it needs a method with exactly one parameter, the promise.
        throw new NoSuchMethodException(moduleName + "." + methodName);
    }

    private static void print(String line) {
        System.out.println("[host] " + line);
    }
}
