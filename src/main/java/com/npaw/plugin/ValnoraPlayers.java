/*
 * Fixed player-name strings, one per Android player integration; ValnoraMetadata.setPlayer takes a
 * String, so these names can be passed to it.
 */
package com.npaw.plugin;

public class ValnoraPlayers {

    public static final String ANDROID_OOYALA = "Android-Ooyala";
    public static final String ANDROID_NEXSTREAMING = "Android-NexStreaming";
    public static final String ANDROID_PRIMETIME = "Android-Primetime";
    public static final String ANDROID_BCOVE = "Android-Brightcove";
    public static final String ANDROID_EXOPLAYER = "Android-ExoPlayer";
    public static final String ANDROID_MEDIA_PLAYER = "Android-MediaPlayer";
    public static final String ANDROID_VIDEOVIEW = "Android-VideoView";
}
