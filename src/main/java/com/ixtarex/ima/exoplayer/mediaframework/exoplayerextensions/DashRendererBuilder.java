/*
 * Builds the two track renderers of a DASH stream. One DashSampleSource, made from the URL, user
 * agent and DRM callback held since construction, feeds both a video and an audio MediaCodec
 * renderer. These go back to the wrapper through onRenderers before buildRenderers returns, so
 * cancel has no pending work to stop.
 */
package com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions;

import android.content.Context;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.dash.DashSampleSource;
import com.google.android.exoplayer.drm.MediaDrmCallback;

/**
 * Renderers for a DASH manifest whose licences the DRM callback fetches.
 */
public class DashRendererBuilder implements ExoplayerWrapper.RendererBuilder {

  private final Context context;
  private final String userAgent;
  private final String url;
  private final MediaDrmCallback drmCallback;

  public DashRendererBuilder(Context context, String userAgent, String url, MediaDrmCallback drmCallback) {
    this.context = context;
    this.userAgent = userAgent;
    this.url = url;
    this.drmCallback = drmCallback;
  }

  @Override
  public void buildRenderers(ExoplayerWrapper player) {
    SampleSource source = new DashSampleSource(url, userAgent, drmCallback);
    // Sized by RENDERER_COUNT so the slots TYPE_VIDEO (0) and TYPE_AUDIO (1) both fit; the wrapper
    // takes only the audio slot when backgrounded.
    TrackRenderer[] renderers = new TrackRenderer[ExoplayerWrapper.RENDERER_COUNT];
    renderers[ExoplayerWrapper.TYPE_VIDEO] = new MediaCodecVideoTrackRenderer(context, source);
    renderers[ExoplayerWrapper.TYPE_AUDIO] = new MediaCodecAudioTrackRenderer(source);
    player.onRenderers(renderers);
  }

  @Override
  public void cancel() {
  }
}
