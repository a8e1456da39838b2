/*
 * Holds the key of the cast session map and the key of one string in it; the class cannot be
 * instantiated.
 */
package castmedia;

/**
 * Keys of the cast session map inside the media map that JavaScript passes to ChromecastModule.castMedia.
 */
public final class CastSessionKeys {
    public static final String MAP_KEY = "castSession";
    public static final String FIRST_STRING_KEY = "sessionToken";

    private CastSessionKeys() {
    }
}
