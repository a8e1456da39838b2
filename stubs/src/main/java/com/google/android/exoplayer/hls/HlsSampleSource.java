// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer r1.5, not served by the Maven registry):
// only the members this code calls.
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.SampleSource;

public final class HlsSampleSource implements SampleSource {
    private final String url;
    private final String userAgent;

    public HlsSampleSource(String url, String userAgent) {
        this.url = url;
        this.userAgent = userAgent;
    }

    public String getUrl() {
        return url;
    }
}
