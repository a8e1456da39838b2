/*
 * A layer whose view holds either the inflated app layout or a built bottom bar, with its state in
 * showing, fullscreen and blockFadingOut. A tap on the view toggles between show and hide, and
 * show posts hideAction on the main-thread handler after its timeout. Every change of visibility
 * and of seek-bar progress is passed to the CallbacksFIC.VideoPlayer list. With the app's own
 * layout, pausePlayButton and seekBar stay null, and the methods that touch them skip them.
 */
package com.ixtarex.ima.exoplayer.mediaframework.layeredvideo;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixtarex.ima.exoplayer.adplayer.CallbacksFIC;
import com.google.android.exoplayer.util.PlayerControl;

import java.util.List;

/**
 * The playback controls over the video: the app's own controls layout when one is given, else a
 * title, a play/pause button, a seek bar and a fullscreen button. Shown controls fade out after
 * their timeout unless blockFadingOut is set. Every second, until release, progress goes to the
 * seek bar and to the video player callbacks.
 */
public class PlaybackControlLayer implements Layer {

  /**
   * Told when the user asks to enter or leave fullscreen.
   */
  public interface FullscreenCallback {
    void onGoToFullscreen();

    void onReturnFromFullscreen();
  }

  public static final int DEFAULT_TIMEOUT_MS = 5000;
  private static final int PROGRESS_INTERVAL_MS = 1000;

  /**
   * While true, shown controls stay on screen.
   */
  public boolean blockFadingOut = false;

  private final String title;
  private final int controlsLayout;
  private final List<CallbacksFIC.VideoPlayer> callbacks;
  /**
   * Bound to the main looper, so hideAction and progressAction run on the UI thread, where the
   * views may be changed.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  private LayerManager layerManager;
  private FrameLayout view;
  private SeekBar seekBar;
  private Button pausePlayButton;
  private FullscreenCallback fullscreenCallback;
  /**
   * Flipped only by toggleFullscreen, so it does not follow fullscreen changes made outside this
   * class.
   */
  private boolean fullscreen = false;
  private boolean showing = false;

  private final Runnable hideAction = new Runnable() {
    @Override
    public void run() {
      hide();
    }
  };

  private final Runnable progressAction = new Runnable() {
    @Override
    public void run() {
      updateProgress();
      // Re-posts itself; a second onLayerDisplayed would start a second chain and double the
      // updates until release removes both.
      handler.postDelayed(this, PROGRESS_INTERVAL_MS);
    }
  };

  /**
   * @param controlsLayout the app's controls layout, or 0 or less for the default controls.
   */
  public PlaybackControlLayer(String title, int controlsLayout, List<CallbacksFIC.VideoPlayer> callbacks) {
    this.title = title;
    this.controlsLayout = controlsLayout;
    this.callbacks = callbacks;
  }

  @Override
  public FrameLayout createView(LayerManager layerManager) {
    this.layerManager = layerManager;
    view = new FrameLayout(layerManager.getActivity());
    // A positive resource id is inflated into the view, and its widgets are not wired here to
    // play/pause, seeking or fullscreen.
    if (controlsLayout > 0) {
      LayoutInflater.from(layerManager.getActivity()).inflate(controlsLayout, view, true);
    } else {
      LinearLayout bar = new LinearLayout(layerManager.getActivity());
      bar.setOrientation(LinearLayout.HORIZONTAL);
      bar.setGravity(Gravity.CENTER_VERTICAL);
      TextView titleView = new TextView(layerManager.getActivity());
      titleView.setText(title);
      pausePlayButton = new Button(layerManager.getActivity());
      pausePlayButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          togglePlayPause();
        }
      });
      seekBar = new SeekBar(layerManager.getActivity());
      seekBar.setMax(1000);
      seekBar.setOnSeekBarChangeListener(seekBarListener);
      Button fullscreenButton = new Button(layerManager.getActivity());
      fullscreenButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          toggleFullscreen();
        }
      });
      bar.addView(titleView);
      bar.addView(pausePlayButton);
      bar.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
      bar.addView(fullscreenButton);
      view.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
    // While blockFadingOut is true, hide does nothing, so a tap on shown controls leaves them up.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (showing) {
          hide();
        } else {
          show(DEFAULT_TIMEOUT_MS);
        }
      }
    });
    return view;
  }

  @Override
  public void onLayerDisplayed(LayerManager layerManager) {
    // Starts with the children invisible; because showing is still false, no hideControlls
    // callback fires.
    hide();
    handler.post(progressAction);
  }

  public FrameLayout getView() {
    return view;
  }

  public void setFullscreenCallback(FullscreenCallback fullscreenCallback) {
    this.fullscreenCallback = fullscreenCallback;
  }

  /**
   * Shows the controls; with a timeout above 0 they fade out after it, unless blockFadingOut.
   */
  public void show(int timeoutMs) {
    setChildrenVisibility(View.VISIBLE);
    if (!showing) {
      showing = true;
      for (CallbacksFIC.VideoPlayer callback : callbacks) {
        callback.showControlls(view);
      }
    }
    // Any pending fade-out is dropped first, so each show restarts the timeout; show(0) keeps the
    // controls up with no timer.
    handler.removeCallbacks(hideAction);
    if (timeoutMs > 0 && !blockFadingOut) {
      handler.postDelayed(hideAction, timeoutMs);
    }
  }

  public void hide() {
    // This also stops the already-posted hideAction, which runs but returns here while the flag is
    // true.
    if (blockFadingOut) {
      return;
    }
    handler.removeCallbacks(hideAction);
    setChildrenVisibility(View.INVISIBLE);
    if (showing) {
      showing = false;
      for (CallbacksFIC.VideoPlayer callback : callbacks) {
        callback.hideControlls(view);
      }
    }
  }

  public boolean isShowing() {
    return showing;
  }

  public void togglePlayPause() {
    PlayerControl control = layerManager.getControl();
    // Decides from the player's current state, not from the button label, and then refreshes the
    // label to match.
    if (control.isPlaying()) {
      control.pause();
    } else {
      control.start();
    }
    updatePausePlayButton();
  }

  public void toggleFullscreen() {
    if (fullscreenCallback == null) {
      return;
    }
    if (fullscreen) {
      fullscreenCallback.onReturnFromFullscreen();
    } else {
      fullscreenCallback.onGoToFullscreen();
    }
    fullscreen = !fullscreen;
  }

  public void updatePausePlayButton() {
    if (pausePlayButton != null && layerManager != null) {
      // Within this class only togglePlayPause calls this, so a play-state change made elsewhere
      // shows on the button only if the caller invokes it.
      pausePlayButton.setText(layerManager.getControl().isPlaying() ? "||" : ">");
    }
  }

  public void release() {
    handler.removeCallbacks(hideAction);
    handler.removeCallbacks(progressAction);
  }

  private void updateProgress() {
    if (layerManager == null) {
      return;
    }
    PlayerControl control = layerManager.getControl();
    int position = control.getCurrentPosition();
    int duration = control.getDuration();
    // A duration of 0 or less leaves the seek bar untouched and avoids dividing by zero, but the
    // callbacks still get both raw values.
    if (seekBar != null && duration > 0) {
      // Long arithmetic keeps 1000 × position from overflowing int; position 30,000 ms of a
      // 120,000 ms duration gives 1000 × 30000 / 120000 = 250.
      seekBar.setProgress((int) (1000L * position / duration));
      // Scales the 0–100 buffer percentage to the bar's 0–1000 range; 45 becomes 450.
      seekBar.setSecondaryProgress(control.getBufferPercentage() * 10);
    }
    for (CallbacksFIC.VideoPlayer callback : callbacks) {
      callback.onProgress(position, duration);
    }
  }

  private void setChildrenVisibility(int visibility) {
    if (view == null) {
      return;
    }
    for (int i = 0; i < view.getChildCount(); i++) {
      view.getChildAt(i).setVisibility(visibility);
    }
  }

  private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Only user drags seek the player; setProgress calls from updateProgress arrive with
      // fromUser false and are only forwarded.
      if (fromUser) {
        PlayerControl control = layerManager.getControl();
        // Maps thousandths back to milliseconds in long arithmetic; progress 250 of a 120,000 ms
        // duration seeks to 120000 × 250 / 1000 = 30,000 ms.
        control.seekTo((int) ((long) control.getDuration() * progress / 1000));
      }
      for (CallbacksFIC.VideoPlayer callback : callbacks) {
        callback.onSeekBarProgressChanged(seekBar, progress, fromUser);
      }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
      // A timeout of 0 cancels the fade-out, so the controls stay up for the whole drag.
      show(0);
      for (CallbacksFIC.VideoPlayer callback : callbacks) {
        callback.onSeekBarStartTrackingTouch(seekBar);
      }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
      show(DEFAULT_TIMEOUT_MS);
      for (CallbacksFIC.VideoPlayer callback : callbacks) {
        callback.onSeekBarStopTrackingTouch(seekBar);
      }
    }
  };
}
