/*
 * Receives PiP button broadcasts and hands the name stored under the configured extra key to a
 * NativeActionCallback; broadcasts with other actions are logged and ignored.
 */
package com.bratator.react.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class PipControlReceiver extends BroadcastReceiver {
  private static final String logTag = "p";

  private final NativeActionCallback listener;
  private final String extraKey;

  public PipControlReceiver(String extraKey, NativeActionCallback listener) {
    this.listener = listener;
    this.extraKey = extraKey;
  }

  /**
   * The dump is built only when debug logging is enabled for this tag, so the bundle is otherwise
   * not walked.
   */
  private void logIntent(String action, Bundle bundle) {
    if (!Log.isLoggable(logTag, Log.DEBUG)) {
      return;
    }

    StringBuilder stringBuilder = new StringBuilder()
            .append("onReceive: ")
            .append("action: ")
            .append(action)
            .append(" extras: ");

    if (bundle != null) {
      for (String key : bundle.keySet()) {
        stringBuilder.append(key).append(":").append(bundle.get(key));
      }
    }

    Log.d(logTag, stringBuilder.toString());
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    Bundle extras = intent.getExtras();

    logIntent(action, extras);

    // Only the PiP control action is handled, whatever filter the receiver was registered with.
    if (!"pip_media_control".equals(action)) {
      Log.e(logTag, "onReceive: action not supported by picture in picture media controller");
      return;
    }

    // A missing bundle or key yields an empty name, which is still passed to the listener.
    String name = extras != null ? extras.getString(extraKey, "") : "";

    listener.onAction(name);
  }
}
