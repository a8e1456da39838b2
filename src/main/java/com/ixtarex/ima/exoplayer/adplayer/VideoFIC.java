/*
 * Extends Video with a title, an ad tag URL, a start offset and license settings for protected
 * streams. Every constructor routes through init, which normalizes the ad URL and the offset.
 * setLicenseUrl supplies the URL and request method that RendererBuilderFactory hands to the DRM
 * callback for DASH content.
 */
package com.ixtarex.ima.exoplayer.adplayer;

import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.Video;
import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.WidevineTestMediaDrmCallback;

public class VideoFIC extends Video {
    private String
            license_url = null,
            title = "",
            adUrl = "";
    /**
     * POST until setLicenseUrl replaces it.
     */
    private WidevineTestMediaDrmCallback.METHOD
            method = WidevineTestMediaDrmCallback.METHOD.POST;
    private int seekTo = 0;

    public VideoFIC(String url, VideoType videoType) {
        this(url, videoType, 0);
    }

    public VideoFIC(String url, VideoType videoType, int seekTo) {
        super(url, videoType);
        init("", "", seekTo);
    }

    public VideoFIC(String url, VideoType videoType, String title, String adUrl) {
        this(url, videoType, title, adUrl, 0);
    }

    public VideoFIC(String url, VideoType videoType, String title, String adUrl, int seekTo) {
        super(url, videoType);
        init(title, adUrl, seekTo);
    }

    public VideoFIC(String url, VideoType videoType, String title, String adUrl, String contentId) {
        this(url, videoType, title, adUrl, contentId, 0);
    }

    public VideoFIC(String url, VideoType videoType, String title, String adUrl, String contentId, int seekTo) {
        super(url, videoType, contentId);
        init(title, adUrl, seekTo);
    }

    /**
     * Init values
     *
     * @param title  Tittle video
     * @param adUrl  link ima play Ad
     * @param seekTo where it begin play
     */
    public void init(String title, String adUrl, int seekTo) {
        this.title = title;
        // Whitespace-only ad URLs such as "   " become null; null stays null, and any other value
        // is stored untrimmed.
        this.adUrl = ((adUrl != null && adUrl.trim().equals("")) ? null : adUrl);
        // Negative offsets clamp to zero, so -5 becomes 0.
        this.seekTo = (seekTo < 0 ? 0 : seekTo);
    }

    /**
     * Sets both values together; the license URL stays null until this is called.
     */
    public void setLicenseUrl(String url, WidevineTestMediaDrmCallback.METHOD method) {
        this.license_url = url;
        this.method = method;
    }

    public String getLicense() {
        return (this.license_url != null ? this.license_url : null);
    }

    public WidevineTestMediaDrmCallback.METHOD getMethod() {
        return method;
    }

    public String getVideoTitle() {
        return title;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public int getSeekTo() {
        return seekTo;
    }

}
