// Stand-in for the Google VR SDK video widget (com.google.vr:sdk-videowidget, not served by the Maven
// registry): a plain view that keeps the loaded video's play state and position and renders nothing.
// loadVideo reports onLoadSuccess to the listener, as the widget does once the stream is prepared.
package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

public class VrVideoView extends FrameLayout {

    /** How the stream given to loadVideo is read. */
    public static class Options {
        public static final int FORMAT_DEFAULT = 1;
        public static final int FORMAT_HLS = 2;
        public static final int TYPE_MONO = 1;
        public static final int TYPE_STEREO_OVER_UNDER = 2;

        public int inputFormat = FORMAT_DEFAULT;
        public int inputType = TYPE_MONO;
    }

    private VrVideoEventListener eventListener = new VrVideoEventListener();
    private Uri uri;
    private boolean playing;
    private long position;
    private long playStartedAt;

    public VrVideoView(Context context) {
        super(context);
    }

    public VrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventListener(VrVideoEventListener listener) {
        this.eventListener = listener != null ? listener : new VrVideoEventListener();
    }

    public void loadVideo(Uri uri, Options options) throws IOException {
        if (uri == null) {
            throw new IOException("No video to load");
        }
        this.uri = uri;
        this.playing = false;
        this.position = 0;
        // This fires before loadVideo returns, on the caller's thread; the widget reports it
        // later, once the stream is prepared, so listener code here runs ahead of the caller's
        // next line.
        eventListener.onLoadSuccess();
    }

    public void playVideo() {
        if (uri != null && !playing) {
            playing = true;
            playStartedAt = SystemClock.elapsedRealtime();
        }
    }

    public void pauseVideo() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
        }
    }

    public void seekTo(long positionMs) {
        position = positionMs;
        playStartedAt = SystemClock.elapsedRealtime();
    }

    public long getCurrentPosition() {
        return playing ? position + (SystemClock.elapsedRealtime() - playStartedAt) : position;
    }

    /** A live stream has no known length. */
    public long getDuration() {
        // This is fixed at -1 for every video here; the widget returns the loaded video's length
        // in milliseconds.
        return -1;
    }

    public void resumeRendering() {
    }

    public void pauseRendering() {
    }

    public void shutdown() {
        playing = false;
        uri = null;
    }

    public void setInfoButtonEnabled(boolean enabled) {
    }

    public void setPureTouchTracking(boolean enabled) {
    }
}
