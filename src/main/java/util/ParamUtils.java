/*
 * Null-safe predicate: false for a null map, a missing key or an explicit null; isNull is
 * consulted only after hasKey succeeds.
 */
package util;

import com.facebook.react.bridge.ReadableMap;

/**
 * Checks on the parameter maps that JavaScript passes to native modules.
 */
public final class ParamUtils {
    private ParamUtils() {
    }

    /** True when the map holds the key with a value other than null. */
    public static boolean hasValue(ReadableMap map, String key) {
        return map != null && map.hasKey(key) && !map.isNull(key);
    }
}
