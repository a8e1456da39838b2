/*
 * Builds a player for one video, prepares it at once and seeks to the video's start offset, then
 * forwards the player's play and pause events to a list of app callbacks. A renderer builder made
 * from the activity and the video feeds the ExoplayerWrapper. The LayerManager places the single
 * PlaybackControlLayer over the container. The public methods either drive the player through its
 * PlayerControl and then refresh the layer's button, or pass straight through to the wrapper or
 * the layer. Setup happens entirely in the constructor, and release undoes the layer and the
 * manager and takes the control view out of the container.
 */
package com.ixtarex.ima.exoplayer.mediaframework.layeredvideo;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ixtarex.ima.exoplayer.adplayer.CallbacksFIC;
import com.ixtarex.ima.exoplayer.adplayer.VideoFIC;
import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.ExoplayerWrapper;
import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.PlayerControlCallback;
import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.RendererBuilderFactory;
import com.google.android.exoplayer.ExoPlayer;

import java.util.Collections;
import java.util.List;

/**
 * One video in a container: its player, prepared at once, under a playback control layer. Each
 * start and pause of the playback goes to the video player callbacks.
 */
public class SimpleVideoPlayer {

  /**
   * Kept after construction only so release can take the control view back out of it.
   */
  private final FrameLayout container;
  private final ExoplayerWrapper exoplayerWrapper;
  private final PlaybackControlLayer playbackControlLayer;
  private final LayerManager layerManager;

  /**
   * @param controlsLayout the app's controls layout, or 0 or less for the default controls.
   */
  public SimpleVideoPlayer(Activity activity, FrameLayout container, VideoFIC video, String title, int controlsLayout, final List<CallbacksFIC.VideoPlayer> callbacks) {
    this.container = container;
    exoplayerWrapper = new ExoplayerWrapper(RendererBuilderFactory.createRendererBuilder(activity, video));
    playbackControlLayer = new PlaybackControlLayer(title, controlsLayout, callbacks);
    // The callbacks list is captured by reference and iterated at each event, so callbacks added
    // to it after construction are told as well; the same list is also handed to the control
    // layer.
    exoplayerWrapper.getPlayerControl().addCallback(new PlayerControlCallback() {
      @Override
      public void onPause() {
        for (CallbacksFIC.VideoPlayer callback : callbacks) {
          callback.onPausePlayer();
        }
      }

      @Override
      public void onPlay() {
        for (CallbacksFIC.VideoPlayer callback : callbacks) {
          callback.onPlayPlayer();
        }
      }
    });
    // The layer list is a fixed one-element list, and the manager gets the wrapper before prepare
    // is called, so the layers are in place before the player is prepared.
    layerManager = new LayerManager(activity, container, exoplayerWrapper, Collections.<Layer>singletonList(playbackControlLayer));
    exoplayerWrapper.prepare();
    // Only a positive offset seeks: a getSeekTo() of 30000 moves the new player to 30 s, while 0
    // or a negative value leaves the position alone.
    if (video.getSeekTo() > 0) {
      seekTo(video.getSeekTo());
    }
  }

  public void play() {
    exoplayerWrapper.getPlayerControl().start();
    // Refreshed after the call so the pause/play button reflects the new state even when play is
    // called from outside the layer.
    playbackControlLayer.updatePausePlayButton();
  }

  public void pause() {
    exoplayerWrapper.getPlayerControl().pause();
    playbackControlLayer.updatePausePlayButton();
  }

  public void seekTo(int positionMs) {
    // Goes to the ExoPlayer itself, not through the PlayerControl, with the int widened to the
    // long position that ExoPlayer takes.
    exoplayerWrapper.getExoPlayer().seekTo(positionMs);
  }

  public boolean isPlaying() {
    return exoplayerWrapper.getPlayerControl().isPlaying();
  }

  public int getCurrentPosition() {
    return exoplayerWrapper.getPlayerControl().getCurrentPosition();
  }

  public int getDuration() {
    return exoplayerWrapper.getPlayerControl().getDuration();
  }

  public void show(int timeoutMs) {
    playbackControlLayer.show(timeoutMs);
  }

  public void hide() {
    playbackControlLayer.hide();
  }

  public FrameLayout getControlView() {
    return playbackControlLayer.getView();
  }

  public PlaybackControlLayer getPlaybackControlLayer() {
    return playbackControlLayer;
  }

  public ExoPlayer getExoPlayer() {
    return exoplayerWrapper.getExoPlayer();
  }

  public void addPlaybackListener(ExoplayerWrapper.PlaybackListener listener) {
    exoplayerWrapper.addListener(listener);
  }

  public void setInfoListener(ExoplayerWrapper.InfoListener infoListener) {
    exoplayerWrapper.setInfoListener(infoListener);
  }

  public void setInternalErrorListener(ExoplayerWrapper.InternalErrorListener internalErrorListener) {
    exoplayerWrapper.setInternalErrorListener(internalErrorListener);
  }

  public void setFullscreenCallback(PlaybackControlLayer.FullscreenCallback fullscreenCallback) {
    playbackControlLayer.setFullscreenCallback(fullscreenCallback);
  }

  public void release() {
    playbackControlLayer.release();
    layerManager.release();
    container.removeView(playbackControlLayer.getView());
  }
}
