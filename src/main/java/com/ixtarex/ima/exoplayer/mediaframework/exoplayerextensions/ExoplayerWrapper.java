/*
 * Wraps one ExoPlayer with two renderer slots. prepare asks the RendererBuilder for renderers; the
 * builder calls back onRenderers or onRenderersError, and the player is then prepared with all
 * renderers or, when backgrounded, the audio one alone. State changes and errors arrive through
 * the ExoPlayer.Listener methods and fan out to the PlaybackListeners, and build failures also go
 * to the InternalErrorListener. The ObservablePlayerControl made in the constructor drives the
 * same player, so starts and pauses through it reach its callbacks.
 */
package com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions;

import android.media.MediaCodec;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.TimeRange;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioTrack;
import com.google.android.exoplayer.chunk.Format;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Owns the ExoPlayer of one media: the renderer builder gives it the renderers of the media
 * (prepare), and state changes and errors go on to the listeners.
 */
public class ExoplayerWrapper implements ExoPlayer.Listener {

  /**
   * Builds the renderers of a media and hands them to onRenderers (or the failure to
   * onRenderersError).
   */
  public interface RendererBuilder {
    /**
     * An implementation must end in a call to onRenderers or onRenderersError on the given
     * wrapper; the builders here call onRenderers before returning.
     */
    void buildRenderers(ExoplayerWrapper player);

    /**
     * Called before every build and on release, so it must do no harm when nothing is in progress.
     */
    void cancel();
  }

  /**
   * Told of the player's state changes and errors.
   */
  public interface PlaybackListener {
    void onStateChanged(boolean playWhenReady, int playbackState);

    void onError(Exception e);

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
  }

  /**
   * Told of errors the player recovers from or reports itself.
   */
  public interface InternalErrorListener {
    void onRendererInitializationError(Exception e);

    void onAudioTrackInitializationError(AudioTrack.InitializationException e);

    void onAudioTrackWriteError(AudioTrack.WriteException e);

    void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException e);

    void onCryptoError(MediaCodec.CryptoException e);

    void onUpstreamError(int sourceId, IOException e);

    void onConsumptionError(int sourceId, IOException e);

    void onDrmSessionManagerError(Exception e);

    void onLoadError(int sourceId, IOException e);
  }

  /**
   * Told of the formats, loads and bandwidth of the playback.
   */
  public interface InfoListener {
    void onVideoFormatEnabled(Format format, int trigger, long mediaTimeMs);

    void onAudioFormatEnabled(Format format, int trigger, long mediaTimeMs);

    void onDroppedFrames(int count, long elapsed);

    void onBandwidthSample(int elapsedMs, long bytes, long bandwidthEstimate);

    void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs);

    void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs);

    void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs);

    void onAvailableRangeChanged(TimeRange availableRange);
  }

  /**
   * Used both as the length of the array builders hand to onRenderers and as the renderer count
   * given to ExoPlayer.
   */
  public static final int RENDERER_COUNT = 2;
  public static final int TYPE_VIDEO = 0;
  public static final int TYPE_AUDIO = 1;

  private final RendererBuilder rendererBuilder;
  private final ExoPlayer player;
  private final ObservablePlayerControl playerControl;
  /**
   * Copy-on-write, so a listener can be added or removed during a notification loop; each loop
   * iterates over a snapshot.
   */
  private final CopyOnWriteArrayList<PlaybackListener> playbackListeners = new CopyOnWriteArrayList<>();
  private InfoListener infoListener;
  private InternalErrorListener internalErrorListener;
  /**
   * Read only in onRenderers, so a change after prepare takes effect at the next prepare.
   */
  private boolean backgrounded;

  public ExoplayerWrapper(RendererBuilder rendererBuilder) {
    this.rendererBuilder = rendererBuilder;
    // Two renderers, a 1000 ms minimum buffer before playback starts and a 5000 ms minimum buffer
    // after a rebuffer.
    player = ExoPlayer.Factory.newInstance(RENDERER_COUNT, 1000, 5000);
    player.addListener(this);
    playerControl = new ObservablePlayerControl(player);
  }

  public ExoPlayer getExoPlayer() {
    return player;
  }

  public ObservablePlayerControl getPlayerControl() {
    return playerControl;
  }

  public void addListener(PlaybackListener listener) {
    playbackListeners.add(listener);
  }

  public void removeListener(PlaybackListener listener) {
    playbackListeners.remove(listener);
  }

  public void setInfoListener(InfoListener infoListener) {
    this.infoListener = infoListener;
  }

  public InfoListener getInfoListener() {
    return infoListener;
  }

  public void setInternalErrorListener(InternalErrorListener internalErrorListener) {
    this.internalErrorListener = internalErrorListener;
  }

  /**
   * A backgrounded player renders audio only; set it before prepare.
   */
  public void setBackgrounded(boolean backgrounded) {
    this.backgrounded = backgrounded;
  }

  public void prepare() {
    // Cancelling first means a repeated prepare leaves only the newest build to deliver renderers.
    rendererBuilder.cancel();
    rendererBuilder.buildRenderers(this);
  }

  /**
   * Called by the renderer builder with one renderer per type (TYPE_VIDEO, TYPE_AUDIO).
   */
  public void onRenderers(TrackRenderer[] renderers) {
    // Only the renderer at TYPE_AUDIO is passed, so the video renderer the builder made never
    // reaches the player.
    if (backgrounded) {
      player.prepare(renderers[TYPE_AUDIO]);
    } else {
      player.prepare(renderers);
    }
  }

  public void onRenderersError(Exception e) {
    if (internalErrorListener != null) {
      internalErrorListener.onRendererInitializationError(e);
    }
    for (PlaybackListener listener : playbackListeners) {
      listener.onError(e);
    }
  }

  public void release() {
    // Cancelling first keeps a build still in progress from reaching onRenderers after the player
    // is released.
    rendererBuilder.cancel();
    player.release();
  }

  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    for (PlaybackListener listener : playbackListeners) {
      listener.onStateChanged(playWhenReady, playbackState);
    }
  }

  @Override
  public void onPlayWhenReadyCommitted() {
  }

  @Override
  public void onPlayerError(ExoPlaybackException e) {
    // Player errors go only to the playback listeners, not to the internal error listener.
    for (PlaybackListener listener : playbackListeners) {
      listener.onError(e);
    }
  }
}
