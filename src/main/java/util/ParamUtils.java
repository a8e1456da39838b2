package util;

import com.facebook.react.bridge.ReadableMap;

/**
 * Checks on parameters that arrive from JS.
 */
public class ParamUtils {
    /**
     * True when the map holds the key with a non-null value.
     */
    public static boolean hasValue(ReadableMap map, String key) {
        return map != null && map.hasKey(key) && !map.isNull(key);
    }
}
