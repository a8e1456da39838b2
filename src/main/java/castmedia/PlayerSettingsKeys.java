/*
 * Holds the key of the player settings map, two string keys for audio and subtitle language, and
 * two int keys for start position and maximum bitrate; the class cannot be instantiated.
 */
package castmedia;

/**
 * Keys of the player settings map inside the media map that JavaScript passes to ChromecastModule.castMedia.
 */
public final class PlayerSettingsKeys {
    public static final String MAP_KEY = "playerSettings";
    public static final String FIRST_STRING_KEY = "audioLanguage";
    public static final String SECOND_STRING_KEY = "subtitleLanguage";
    public static final String FIRST_INT_KEY = "startPosition";
    public static final String SECOND_INT_KEY = "maxBitrate";

    private PlayerSettingsKeys() {
    }
}
