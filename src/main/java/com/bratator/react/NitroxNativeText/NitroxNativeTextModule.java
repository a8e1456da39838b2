/*
 * Registers a native module with no methods of its own under NAME, the same string the text view
 * manager uses as its component name.
 */
package com.bratator.react.NitroxNativeText;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class NitroxNativeTextModule extends ReactContextBaseJavaModule {

    public static String NAME = "RCTTextExtension-NitroxNativeText";

    public NitroxNativeTextModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
