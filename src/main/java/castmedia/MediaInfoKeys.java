/*
 * Holds the key of the media info map and the keys of its two string fields as constants; the
 * private constructor prevents instances.
 */
package castmedia;

/**
 * Keys of the media info map inside the media map that JavaScript passes to ChromecastModule.castMedia.
 */
public final class MediaInfoKeys {
    public static final String MAP_KEY = "mediaInfo";
    public static final String FIRST_STRING_KEY = "contentId";
    public static final String SECOND_STRING_KEY = "contentType";

    private MediaInfoKeys() {
    }
}
