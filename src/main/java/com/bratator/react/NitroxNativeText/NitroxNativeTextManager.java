/*
 * Exposes to React Native a text view that creates NitroxNativeTextView instances and adds a
 * clipRect prop.
 */
package com.bratator.react.NitroxNativeText;

import com.facebook.react.uimanager.annotations.ReactProp;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.text.ReactTextViewManager;

import text.NitroxNativeTextView;

public class NitroxNativeTextManager extends ReactTextViewManager {

    @Override
    public NitroxNativeTextView createViewInstance(ThemedReactContext reactContext) {
        return new NitroxNativeTextView(reactContext);
    }

    @Override
    public String getName() {
        // Reuses the module's NAME, so the view manager and the module register under the same
        // string.
        return NitroxNativeTextModule.NAME;
    }

    @ReactProp(name = "clipRect", defaultBoolean = true)
    public void setClipRect(NitroxNativeTextView view, boolean clipRect) {
        // When the prop is omitted, the setter receives true.
        view.setClipRect(clipRect);
    }
}
