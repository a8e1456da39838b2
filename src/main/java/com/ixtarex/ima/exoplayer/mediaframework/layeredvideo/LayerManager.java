/*
 * Layers views over one player inside a FrameLayout container. The constructor asks each layer for
 * its view and adds it at full size, then tells each layer it is displayed. Layers reach the
 * activity, container, wrapper and player control through the getters.
 */
package com.ixtarex.ima.exoplayer.mediaframework.layeredvideo;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.ExoplayerWrapper;
import com.google.android.exoplayer.util.PlayerControl;

import java.util.List;

/**
 * Stacks the views of the layers in the container, in list order (the last one on top), over one
 * player.
 */
public class LayerManager {

  private final Activity activity;
  private final FrameLayout container;
  private final ExoplayerWrapper exoplayerWrapper;

  public LayerManager(Activity activity, FrameLayout container, ExoplayerWrapper exoplayerWrapper, List<Layer> layers) {
    this.activity = activity;
    this.container = container;
    this.exoplayerWrapper = exoplayerWrapper;
    for (Layer layer : layers) {
      FrameLayout view = layer.createView(this);
      container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
    // A separate second pass, so every layer's view is in the container before any
    // onLayerDisplayed runs.
    for (Layer layer : layers) {
      layer.onLayerDisplayed(this);
    }
  }

  public Activity getActivity() {
    return activity;
  }

  public FrameLayout getContainer() {
    return container;
  }

  public ExoplayerWrapper getExoplayerWrapper() {
    return exoplayerWrapper;
  }

  public PlayerControl getControl() {
    return exoplayerWrapper.getPlayerControl();
  }

  /**
   * Releases the player only; the layers' views stay in the container.
   */
  public void release() {
    exoplayerWrapper.release();
  }
}
