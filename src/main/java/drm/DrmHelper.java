/*
 * Static helpers around one MediaDrm for a fixed DRM scheme: createDrm opens it, the getters read
 * string properties from it, and release frees it. A caller creates one instance, reads what it
 * needs, then passes it to release. createDrm throws UnsupportedSchemeException where the device
 * lacks the scheme.
 */
package drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Build;

import java.util.UUID;

/**
 * Reads what the device's Widevine DRM supports: security level and HDCP versions.
 */
public final class DrmHelper {
    /**
     * The scheme's identifier, built from its two 64-bit halves because MediaDrm takes a UUID.
     */
    private static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    private DrmHelper() {
    }

    /** A Widevine MediaDrm; hand it back to release() when done. */
    public static MediaDrm createDrm() throws UnsupportedSchemeException {
        return new MediaDrm(WIDEVINE_UUID);
    }

    /** Widevine's level as a number: 1 for "L1", 3 for "L3"; 0 when the property is unknown. */
    public static int getSecurityLevel(MediaDrm drm) {
        final String level = drm.getPropertyString("securityLevel");
        // Accepts only an L followed by one digit, so L2 gives 2 while L10 or null gives 0.
        if (level != null && level.length() == 2 && level.charAt(0) == 'L' && Character.isDigit(level.charAt(1))) {
            return level.charAt(1) - '0';
        }
        return 0;
    }

    public static String getMaxHdcpVersion(MediaDrm drm) {
        return drm.getPropertyString("maxHdcpLevel");
    }

    public static String getConnectedHdcpVersion(MediaDrm drm) {
        return drm.getPropertyString("hdcpLevel");
    }

    public static void release(MediaDrm drm) {
        // close exists from API 28 (P), where release is deprecated; older devices only have
        // release.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            drm.close();
        } else {
            drm.release();
        }
    }
}
