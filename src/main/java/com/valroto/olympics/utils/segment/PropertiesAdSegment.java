/*
 * Plain holder for ad values that SegmentApi.videoAdd copies into event properties.
 */
package com.valroto.olympics.utils.segment;

public class PropertiesAdSegment {
    public String sessionId;
    public String assetId;
    public double position;
    public String type;
    public  String title;
    public double totalLength;
    public String loadType;
}
