/*
 * Holder for content video values read by SegmentApi.videoContent; the multicam fields start as
 * empty strings, so unset ones are sent as empty text.
 */
package com.valroto.olympics.utils.segment;

import javax.validation.constraints.Null;

public class PropertiesContentSegment {
    public String sessionId;
    public String assetId;
    public long position;
    public String title;
    public String program;
    @Null
    public String totalLength;
    public String channel;
    public String fullEpisode;
    public String livestream;
    public String multicam = "";
    public String multicamTitle = "";
    public String genre;
}
