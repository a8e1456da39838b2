// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer r1.5, not served by the Maven registry):
// only the members this code calls.
// Without extractors, the format is to be found from the stream.
package com.google.android.exoplayer.extractor;

import android.net.Uri;

import com.google.android.exoplayer.SampleSource;

public final class ExtractorSampleSource implements SampleSource {
    private final Uri uri;
    private final String userAgent;
    private final Extractor[] extractors;

    public ExtractorSampleSource(Uri uri, String userAgent, Extractor... extractors) {
        this.uri = uri;
        this.userAgent = userAgent;
        this.extractors = extractors;
    }

    public Uri getUri() {
        return uri;
    }
}
