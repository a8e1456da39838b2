/*
 * Callback that receives one action by name, such as a PiP button name.
 */
package com.bratator.react.video;

public interface NativeActionCallback {
  void onAction(String name);
}
