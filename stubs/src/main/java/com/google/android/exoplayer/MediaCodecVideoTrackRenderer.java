// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer r1.5, not served by the Maven registry):
// only the members this code calls.
package com.google.android.exoplayer;

import android.content.Context;

public class MediaCodecVideoTrackRenderer extends MediaCodecTrackRenderer {
    public MediaCodecVideoTrackRenderer(Context context, SampleSource source) {
        super(source);
    }
}
