// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer r1.5, not served by the Maven registry):
// only the members this code calls.
// A DASH manifest and the callback that fetches its Widevine licences.
package com.google.android.exoplayer.dash;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.drm.MediaDrmCallback;

public final class DashSampleSource implements SampleSource {
    private final String manifestUrl;
    private final String userAgent;
    private final MediaDrmCallback drmCallback;

    public DashSampleSource(String manifestUrl, String userAgent, MediaDrmCallback drmCallback) {
        this.manifestUrl = manifestUrl;
        this.userAgent = userAgent;
        this.drmCallback = drmCallback;
    }

    public String getManifestUrl() {
        return manifestUrl;
    }

    public MediaDrmCallback getDrmCallback() {
        return drmCallback;
    }
}
