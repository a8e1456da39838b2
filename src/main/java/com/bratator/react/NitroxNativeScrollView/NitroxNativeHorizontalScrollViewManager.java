/*
 * Exposes to React Native a horizontal scroll view that creates NitroxNativeHorizontalScrollView
 * instances and passes three props to it: fixed focus behaviour, fixed focus position and
 * focusability.
 */
package com.bratator.react.NitroxNativeScrollView;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.scroll.ReactHorizontalScrollView;
import com.facebook.react.views.scroll.ReactHorizontalScrollViewManager;

import scroll.NitroxNativeHorizontalScrollView;

public class NitroxNativeHorizontalScrollViewManager extends ReactHorizontalScrollViewManager {

    @Override
    public ReactHorizontalScrollView createViewInstance(ThemedReactContext c){
        return new NitroxNativeHorizontalScrollView(c);
    }

    @Override
    public String getName() {
        // JavaScript finds the native component by this string, so it must match the name used on
        // the JavaScript side.
        return "NitroxNativeHorizontalScrollView";
    }

    @com.facebook.react.uimanager.annotations.ReactProp(name = "fixedFocusBehaviour", defaultBoolean = false)
    public void setFixedFocusBehaviour(NitroxNativeHorizontalScrollView view, boolean fixedFocusBehaviour) {
        view.setFixedFocusBehaviour(fixedFocusBehaviour);
    }

    @com.facebook.react.uimanager.annotations.ReactProp(name = "focusable", defaultBoolean = true)
    public void setFocusable(NitroxNativeHorizontalScrollView view, boolean focusable) {
        // When the prop is omitted or removed, React Native calls this setter with true, so the
        // view stays focusable.
        view.setFocusable(focusable);
    }

    @com.facebook.react.uimanager.annotations.ReactProp(name = "fixedFocusPosition", defaultFloat = 0)
    public void setFixedFocusPosition(NitroxNativeHorizontalScrollView view, float fixedFocusPosition) {
        // When the prop is omitted, the setter receives 0.
        view.setFixedFocusPosition(fixedFocusPosition);
    }
}
