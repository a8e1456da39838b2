/*
 * Exposes to React Native a vertical scroll view that creates NitroxNativeVerticalScrollView
 * instances and passes the same three focus props as the horizontal manager.
 */
package com.bratator.react.NitroxNativeScrollView;

import com.facebook.react.uimanager.annotations.ReactProp;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.scroll.ReactScrollView;
import com.facebook.react.views.scroll.ReactScrollViewManager;

import scroll.NitroxNativeVerticalScrollView;

public class NitroxNativeVerticalScrollViewManager extends ReactScrollViewManager {

    @Override
    public ReactScrollView createViewInstance(ThemedReactContext c){
        return new NitroxNativeVerticalScrollView(c);
    }

    @Override
    public String getName() {
        // JavaScript finds the native component by this string, so it must match the name used on
        // the JavaScript side.
        return "NitroxNativeVerticalScrollView";
    }

    @ReactProp(name = "fixedFocusBehaviour", defaultBoolean = false)
    public void setFixedFocusBehaviour(NitroxNativeVerticalScrollView view, boolean fixedFocusBehaviour) {
        view.setFixedFocusBehaviour(fixedFocusBehaviour);
    }

    @ReactProp(name = "focusable", defaultBoolean = true)
    public void setFocusable(NitroxNativeVerticalScrollView view, boolean focusable) {
        // The default of true keeps the view focusable unless JavaScript passes false.
        view.setFocusable(focusable);
    }

    @ReactProp(name = "fixedFocusPosition", defaultFloat = 0)
    public void setFixedFocusPosition(NitroxNativeVerticalScrollView view, float fixedFocusPosition) {
        view.setFixedFocusPosition(fixedFocusPosition);
    }
}
