/*
 * Maps null to the empty string and returns any other string unchanged.
 */
package app.util;

/**
 * String helpers for values sent over the React bridge.
 */
public final class TextUtils2 {
    private TextUtils2() {
    }

    /**
     * Returns the value, or an empty string for null.
     */
    public static String safeString(String value) {
        return value == null ? "" : value;
    }
}
