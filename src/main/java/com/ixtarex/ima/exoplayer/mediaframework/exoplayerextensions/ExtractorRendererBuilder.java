/*
 * Builds video and audio renderers for a single media file at a URI. One ExtractorSampleSource
 * feeds both renderers; it is made with the given Extractor, or with the two-argument constructor
 * when there is none. The renderers go to the wrapper through onRenderers inside buildRenderers,
 * so cancel has nothing to stop.
 */
package com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.extractor.Extractor;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;

/**
 * Renderers for a single file read by an extractor; without one, the format is found from the
 * stream.
 */
public class ExtractorRendererBuilder implements ExoplayerWrapper.RendererBuilder {

  private final Context context;
  private final String userAgent;
  private final Uri uri;
  private final Extractor extractor;

  public ExtractorRendererBuilder(Context context, String userAgent, Uri uri, Extractor extractor) {
    this.context = context;
    this.userAgent = userAgent;
    this.uri = uri;
    this.extractor = extractor;
  }

  public ExtractorRendererBuilder(Context context, String userAgent, Uri uri) {
    // Passes a null extractor, which makes buildRenderers take the branch without one.
    this(context, userAgent, uri, null);
  }

  @Override
  public void buildRenderers(ExoplayerWrapper player) {
    // The null check picks the constructor, and every build of this builder reuses the same
    // Extractor instance.
    SampleSource source = extractor != null
        ? new ExtractorSampleSource(uri, userAgent, extractor)
        : new ExtractorSampleSource(uri, userAgent);
    TrackRenderer[] renderers = new TrackRenderer[ExoplayerWrapper.RENDERER_COUNT];
    renderers[ExoplayerWrapper.TYPE_VIDEO] = new MediaCodecVideoTrackRenderer(context, source);
    renderers[ExoplayerWrapper.TYPE_AUDIO] = new MediaCodecAudioTrackRenderer(source);
    player.onRenderers(renderers);
  }

  @Override
  public void cancel() {
  }
}
