/*
 * Callback pair notified when playback pauses or starts.
 */
package com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions;

public interface PlayerControlCallback {

  public void onPause();

  public void onPlay();

}
