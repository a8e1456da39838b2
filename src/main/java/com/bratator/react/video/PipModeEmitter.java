/*
 * Sends a "pipModeChangedEvent" to JavaScript through the device event emitter, with the new PiP
 * state under "enabled".
 */
package com.bratator.react.video;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class PipModeEmitter {
  public static void sendPipModeChanged(ReactContext reactContext, boolean enabled) {
    WritableMap event = Arguments.createMap();
    event.putBoolean("enabled", enabled);

    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("pipModeChangedEvent", event);
  }
}
