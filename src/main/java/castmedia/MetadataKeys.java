/*
 * Holds the key of the metadata map and the keys of its two string fields as constants; the class
 * has no instances.
 */
package castmedia;

/**
 * Keys of the metadata map inside the media map that JavaScript passes to ChromecastModule.castMedia.
 */
public final class MetadataKeys {
    public static final String MAP_KEY = "metadata";
    public static final String FIRST_STRING_KEY = "title";
    public static final String SECOND_STRING_KEY = "imageUrl";

    private MetadataKeys() {
    }
}
