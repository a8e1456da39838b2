package af;

/**
 * Stand-in for the outside ad SDK's ad item (the SDK is not in the Maven registry): one key/value
 * targeting pair.
 */
public class AdItem {
    private final String key;
    private final String value;

    public AdItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
