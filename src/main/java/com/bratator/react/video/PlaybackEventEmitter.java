/*
 * Sends player events to JavaScript under the single "playbackEvent" name. createListener builds a
 * PlaybackEventListener for one player and session, and all of that listener's events go out
 * through emitEvent.
 */
package com.bratator.react.video;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import app.player.PlayerListener;
import app.player2.PlayerManager;

public class PlaybackEventEmitter {
  private final ReactApplicationContext reactContext;

  /**
   * The constructor is package-private, so only classes in this package can create an emitter.
   */
  PlaybackEventEmitter(ReactApplicationContext reactContext) {
    this.reactContext = reactContext;
  }

  public PlayerListener createListener(int playerId, String sessionId, PlayerManager.PlayerType source) {
    return new PlaybackEventListener(playerId, sessionId, source, this::emitEvent);
  }

  public void emitEvent(WritableMap event) {
    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("playbackEvent", event);
  }
}
