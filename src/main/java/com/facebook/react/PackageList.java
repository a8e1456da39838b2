/*
 * Supplies React Native with its package list; both constructors only keep the Application, the
 * first taking it from the host.
 */
package com.facebook.react;

import android.app.Application;

import com.facebook.react.shell.MainReactPackage;

import java.util.Arrays;
import java.util.List;

/**
 * The list of packages that React Native's autolinking writes for the app's JavaScript
 * dependencies: here only the stock main package (ART is added by MainApplication itself).
 */
public class PackageList {
    private final Application application;

    public PackageList(ReactNativeHost reactNativeHost) {
        this(reactNativeHost.getApplication());
    }

    public PackageList(Application application) {
        this.application = application;
    }

    public List<ReactPackage> getPackages() {
        // Builds a new fixed-size list with a new MainReactPackage on each call, so callers cannot
        // add to it.
        return Arrays.asList(new MainReactPackage());
    }
}
