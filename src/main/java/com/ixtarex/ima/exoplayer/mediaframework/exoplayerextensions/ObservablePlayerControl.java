/*
 * Extends PlayerControl so that start and pause first act on the ExoPlayer through the superclass
 * and then notify every registered PlayerControlCallback with onPlay or onPause. Only calls made
 * through this object are reported; a start or pause made on the player by other means fires no
 * callback.
 */
package com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.util.PlayerControl;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A PlayerControl that tells its callbacks each time playback is started or paused through it.
 */
public class ObservablePlayerControl extends PlayerControl {

  /**
   * Copy-on-write, so a callback can add or remove callbacks while a notification loop runs.
   */
  private final CopyOnWriteArrayList<PlayerControlCallback> callbacks = new CopyOnWriteArrayList<>();

  public ObservablePlayerControl(ExoPlayer exoPlayer) {
    super(exoPlayer);
  }

  public void addCallback(PlayerControlCallback callback) {
    callbacks.add(callback);
  }

  public void removeCallback(PlayerControlCallback callback) {
    callbacks.remove(callback);
  }

  @Override
  public void start() {
    super.start();
    for (PlayerControlCallback callback : callbacks) {
      callback.onPlay();
    }
  }

  @Override
  public void pause() {
    super.pause();
    for (PlayerControlCallback callback : callbacks) {
      callback.onPause();
    }
  }
}
