/*
 * Holder for playback values that SegmentApi.playBack copies into event properties. The multicam
 * fields start as empty strings rather than null. All fields are public and are read directly.
 */
package com.valroto.olympics.utils.segment;

import javax.validation.constraints.Null;

public class PropertiesPlayBackSegment {
    public String sessionId;
    public long position;
    public String contentAssetId;
    public String adAssetId;
    public String adType;
    public String quality;
    public String bitrate;
    public String videoPlayer;
    public String method;
    public int sound;
    public String fullScreen;
    public String adEnabled;
    @Null
    public String totalLength;
    public String multicam = "";
    public String multicamTitle = "";
    public String seekPosition;
}
