/*
 * Stand-in (stubs/) for the React Native bridge (com.facebook.react:react-android 0.7x). The
 * registry serves only react-native 0.20.1, which lacks members this code calls (toHashMap, a
 * public getCurrentActivity) and needs native libraries for its maps. Java-only, called members only.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Proxy;

/**
 * No JS runtime here: getJSModule returns a module that hands each call to the JS call
 * handler set with setJSCallHandler (none by default, so calls are dropped).
 */
public class ReactContext extends ContextWrapper {
    /** Receives the calls made on JS modules: module class, method name, arguments. */
    public interface JSCallHandler {
        void onCall(Class<?> module, String method, Object[] args);
    }

    private JSCallHandler jsCallHandler;
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void setJSCallHandler(JSCallHandler handler) {
        this.jsCallHandler = handler;
    }

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> moduleInterface) {
        return (T) Proxy.newProxyInstance(moduleInterface.getClassLoader(), new Class<?>[]{moduleInterface},
                (proxy, method, args) -> {
                    JSCallHandler handler = jsCallHandler;
                    if (handler != null) {
                        handler.onCall(moduleInterface, method.getName(), args);
                    }
                    return null;
                });
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }
}
