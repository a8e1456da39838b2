// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer r1.5, not served by the Maven registry):
// only the members this code calls.
package com.google.android.exoplayer.drm;

import android.media.MediaDrm;

import java.util.UUID;

public interface MediaDrmCallback {
    byte[] executeProvisionRequest(UUID uuid, MediaDrm.ProvisionRequest request) throws Exception;

    byte[] executeKeyRequest(UUID uuid, MediaDrm.KeyRequest request) throws Exception;
}
