/*
 * Chooses how ExoPlayer loads a VideoFIC from its declared type. DASH gets a DashRendererBuilder
 * with a Widevine callback built from the video's license URL and method, and HLS gets an
 * HlsRendererBuilder. The file formats get an ExtractorRendererBuilder around the matching
 * extractor. Every builder receives the same user agent string from ExoplayerUtil.
 */
package com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions;

import android.content.Context;
import android.net.Uri;

import com.ixtarex.ima.exoplayer.adplayer.VideoFIC;
import com.google.android.exoplayer.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer.extractor.ts.TsExtractor;
import com.google.android.exoplayer.extractor.webm.WebmExtractor;

/**
 * A simple utility that creates a {@link RendererBuilder} based on the {@link Video#getVideoType}.
 */
public class RendererBuilderFactory {

  /**
   * Throws IllegalStateException for any type without a case in the switch, so a new VideoType
   * needs its own case here.
   */
  public static ExoplayerWrapper.RendererBuilder createRendererBuilder(Context context, VideoFIC video) {
    ExoplayerWrapper.RendererBuilder rendererBuilder;
    switch (video.getVideoType()) {
      case DASH:
          rendererBuilder = new DashRendererBuilder(context, ExoplayerUtil.getUserAgent(context), video.getUrl(),
              new WidevineTestMediaDrmCallback(video.getLicense(), video.getMethod()));
        break;
      case M4A:
      // M4A falls through to MP4 and shares the MP4 extractor.
      case MP4:
          rendererBuilder = new ExtractorRendererBuilder(context, ExoplayerUtil.getUserAgent(context), Uri.parse(video.getUrl()), new Mp4Extractor());
        break;
      case MP3:
          rendererBuilder = new ExtractorRendererBuilder(context, ExoplayerUtil.getUserAgent(context), Uri.parse(video.getUrl()), new Mp3Extractor());
        break;
      case TS:
          rendererBuilder = new ExtractorRendererBuilder(context, ExoplayerUtil.getUserAgent(context), Uri.parse(video.getUrl()), new TsExtractor());
        break;
      case AAC:
          // AAC files are read with the ADTS extractor.
          rendererBuilder = new ExtractorRendererBuilder(context, ExoplayerUtil.getUserAgent(context), Uri.parse(video.getUrl()), new AdtsExtractor());
        break;
      case WEBM:
          rendererBuilder = new ExtractorRendererBuilder(context, ExoplayerUtil.getUserAgent(context), Uri.parse(video.getUrl()), new WebmExtractor());
        break;
      case OTHER:
          // No extractor is passed for OTHER, so the choice is left to this
          // ExtractorRendererBuilder constructor.
          rendererBuilder = new ExtractorRendererBuilder(context, ExoplayerUtil.getUserAgent(context), Uri.parse(video.getUrl()));
        break;
      case HLS:
          rendererBuilder = new HlsRendererBuilder(context, ExoplayerUtil.getUserAgent(context), video.getUrl());
        break;
      default:
        throw new IllegalStateException("Unsupported type: " + video.getVideoType());
    }
    return rendererBuilder;
  }
}
