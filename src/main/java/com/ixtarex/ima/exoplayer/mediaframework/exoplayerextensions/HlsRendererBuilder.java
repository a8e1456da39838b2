/*
 * Builds the renderers of an HLS playlist URL. One HlsSampleSource, made from the URL and user
 * agent, feeds both MediaCodec renderers, which are placed at TYPE_VIDEO and TYPE_AUDIO and handed
 * to the wrapper before buildRenderers returns.
 */
package com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions;

import android.content.Context;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.hls.HlsSampleSource;

/**
 * Renderers for an HLS playlist.
 */
public class HlsRendererBuilder implements ExoplayerWrapper.RendererBuilder {

  private final Context context;
  private final String userAgent;
  private final String url;

  public HlsRendererBuilder(Context context, String userAgent, String url) {
    this.context = context;
    this.userAgent = userAgent;
    this.url = url;
  }

  @Override
  public void buildRenderers(ExoplayerWrapper player) {
    SampleSource source = new HlsSampleSource(url, userAgent);
    TrackRenderer[] renderers = new TrackRenderer[ExoplayerWrapper.RENDERER_COUNT];
    renderers[ExoplayerWrapper.TYPE_VIDEO] = new MediaCodecVideoTrackRenderer(context, source);
    renderers[ExoplayerWrapper.TYPE_AUDIO] = new MediaCodecAudioTrackRenderer(source);
    // The wrapper's backgrounded flag decides whether both renderers or only the audio one reach
    // the player.
    player.onRenderers(renderers);
  }

  @Override
  public void cancel() {
  }
}
