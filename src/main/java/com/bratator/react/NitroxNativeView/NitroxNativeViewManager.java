/*
 * Exposes NitroxView to React Native as a native view component under the module's NAME, and
 * declares the one direct event the view emits.
 */
package com.bratator.react.NitroxNativeView;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.view.ReactViewGroup;
import com.facebook.react.views.view.ReactViewManager;

import java.util.Map;

import com.facebook.react.common.MapBuilder;

import views.NitroxView;

public class NitroxNativeViewManager extends ReactViewManager {

  @Override
  public ReactViewGroup createViewInstance(ThemedReactContext reactContext) {
    return new NitroxView(reactContext);
  }

  @Override
  public String getName() {
    return NitroxNativeViewModule.NAME;
  }

  @Override
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    String eventName = NitroxView.EVENT_NAME;
    // The event is registered with JavaScript under the same name the view dispatches, so a prop
    // of that name receives it.
    return MapBuilder.of(eventName, MapBuilder.of("registrationName", eventName));
  }

}
