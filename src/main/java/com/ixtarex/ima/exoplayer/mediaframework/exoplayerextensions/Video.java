/*
 * Immutable value holding a media's URL, its VideoType and an optional content id; all three are
 * fixed at construction and read through getters.
 */
package com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions;

/**
 * A media to play: its URL, its container or streaming type and, optionally, the id of the content.
 */
public class Video {

  /**
   * The type tells RendererBuilderFactory which renderer builder plays the URL.
   */
  public enum VideoType {
    DASH,
    HLS,
    MP4,
    M4A,
    MP3,
    TS,
    AAC,
    WEBM,
    OTHER
  }

  private final String url;
  private final VideoType videoType;
  private final String contentId;

  public Video(String url, VideoType videoType) {
    // Delegates with a null contentId, so getContentId returns null for media built this way.
    this(url, videoType, null);
  }

  public Video(String url, VideoType videoType, String contentId) {
    this.url = url;
    this.videoType = videoType;
    this.contentId = contentId;
  }

  public String getUrl() {
    return url;
  }

  public VideoType getVideoType() {
    return videoType;
  }

  public String getContentId() {
    return contentId;
  }
}
