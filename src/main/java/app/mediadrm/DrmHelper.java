/*
 * Creates MediaDrm objects for the single scheme UUID held in a constant.
 */
package app.mediadrm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

/**
 * Opens the platform's Widevine MediaDrm, e.g. to read device properties.
 */
public final class DrmHelper {
    private static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    private DrmHelper() {
    }

    /**
     * Returns a new Widevine MediaDrm; the caller owns it and should close it when done.
     */
    public static MediaDrm getMediaDrm() throws UnsupportedSchemeException {
        // Throws UnsupportedSchemeException when the device has no plugin for that scheme; each
        // call returns a separate instance.
        return new MediaDrm(WIDEVINE_UUID);
    }
}
