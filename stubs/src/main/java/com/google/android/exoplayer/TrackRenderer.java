// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer r1.5, not served by the Maven registry):
// only the members this code calls. A renderer here only holds the source it would render.
package com.google.android.exoplayer;

public abstract class TrackRenderer {
    private final SampleSource source;

    protected TrackRenderer(SampleSource source) {
        this.source = source;
    }

    public SampleSource getSource() {
        return source;
    }
}
