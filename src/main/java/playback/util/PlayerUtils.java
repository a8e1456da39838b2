package playback.util;

import app.drm2.DrmError;

/**
 * formatKey returns null and getStatusCode returns -1 for every input.
 */
public class PlayerUtils {
    public String formatKey(int statusCode, int keyLength) {
        return null;
    }

    public int getStatusCode(DrmError error) {
        return -1;
    }
}
