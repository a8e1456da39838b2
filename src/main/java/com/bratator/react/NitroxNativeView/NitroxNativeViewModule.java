/*
 * A bridge module whose only job is to register a name, which the view manager also reads for its
 * own getName.
 */
package com.bratator.react.NitroxNativeView;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class NitroxNativeViewModule extends ReactContextBaseJavaModule {

  /**
   * Static but not final; both this module and NitroxNativeViewManager return it, so they resolve
   * to the same string.
   */
  public static String NAME = "NitroxNativeView";

  public NitroxNativeViewModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @NonNull
  @Override
  public String getName() {
    return NAME;
  }
}
