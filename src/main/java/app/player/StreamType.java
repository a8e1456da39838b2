/*
 * Kinds of stream passed with a URL to MediaSource and load.
 */
package app.player;

public enum StreamType {
    UNKNOWN,
    LIVE, PLTV, NPLTV, VOD, TRAILER, TSTV, REEL, RESTART, PVR, NPVR, AUDIO;
}
