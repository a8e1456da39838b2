/*
 * Holds the key of the playback info map and the keys of its five string fields, numbered first to
 * fifth in the constant names; the private constructor prevents instances.
 */
package castmedia;

/**
 * Keys of the playback info map inside the media map that JavaScript passes to ChromecastModule.castMedia.
 */
public final class PlaybackInfoKeys {
    public static final String MAP_KEY = "mediaPlaybackInfo";
    public static final String FIRST_STRING_KEY = "assetId";
    public static final String SECOND_STRING_KEY = "assetType";
    public static final String THIRD_STRING_KEY = "streamType";
    public static final String FOURTH_STRING_KEY = "drmType";
    public static final String FIFTH_STRING_KEY = "licenseUrl";

    private PlaybackInfoKeys() {
    }
}
