/*
 * Collects playback statistics as a Media3 AnalyticsListener and holds a few running values that
 * callers read through getters. Only some callbacks act on their input. onDroppedVideoFrames and
 * Q0 add to counters or keep a latest value. T, a1 and d1 overwrite the last URI and the two
 * labels. onEvents and onAudioSinkError pass notifications straight to the adapter. b1 and s0 hand
 * their arguments to the interface's default methods, and every other callback only checks its
 * non-null parameters. Values build up across all events until reset() returns them to their
 * starting state.
 */
package app.analytics;

import android.net.Uri;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import device.Logger;

import app.tracking.BaseAnalyticsAdapter;

/**
 * All statistics live in six mutable fields that only the callbacks and reset() write; the getters
 * are the only way callers read them.
 */
public class AnalyticsStatsCollector implements AnalyticsListener {
    /**
     * Target of the two outward signals: the audio-enabled call from onEvents and the error report
     * from onAudioSinkError. Its state also gates the first of these.
     */
    private final AnalyticsAdapter adapter;
    /**
     * Starts at 0. reset()
     * restores it to 0.
     */
    private int droppedFrames = 0;
    /**
     * URI string from the most recent T call; null until then and after reset().
     */
    private String lastUrl;
    /**
     * Fourth argument of the latest Q0 call, replaced on every call rather than summed.
     */
    private long lastTimestamp;
    /**
     * Running sum of the third argument of every Q0 call since construction or the last reset().
     */
    private long totalDuration;
    /**
     * Value last taken from format.j by a1; null until a1 runs.
     */
    private String videoFormatLabel;
    /**
     * Same as videoFormatLabel, but written by d1.
     */
    private String audioFormatLabel;

    public AnalyticsStatsCollector(AnalyticsAdapter adapter) {
        // Rejects a null adapter up front, so later calls on it need no null check.
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.adapter = adapter;
    }

    @Override // AnalyticsListener
    public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
        // Like most callbacks here, this only asserts its non-null parameters, throwing if one is
        // null, and records nothing.
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(playbackParameters, "playbackParameters");
    }

    @Override // AnalyticsListener
    public void B0(EventTime eventTime) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int nReason) {
        // Position jumps leave every field untouched.
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(oldPosition, "oldPosition");
        Intrinsics.checkNotNullParameter(newPosition, "newPosition");
    }

    @Override // AnalyticsListener
    public void onEvents(Player player, Events events) {
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(events, "events");
        // Both conditions must hold: the batch includes event 1007 and the adapter state is
        // active. The && short-circuits, so getState() is queried only for batches that contain
        // that event; any other batch is ignored and nothing is logged.
        if (events.contains(1007) && adapter.getState().isActive()) {
            Logger.INSTANCE.log("onEvents: EVENT_AUDIO_ENABLED");
            // Logs first, then notifies the adapter through the static $default helper of
            // onAudioEnabled, with this collector's adapter as the receiver.
            AnalyticsAdapter.onAudioEnabled$default(adapter, 0L, 1, null);
        }
    }

    @Override // AnalyticsListener
    public void D1(EventTime eventTime, MediaLoadData mediaLoadData) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(mediaLoadData, "mediaLoadData");
    }

    @Override // AnalyticsListener
    public void E1(EventTime eventTime) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void F0(EventTime eventTime, int nOutputMode) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void onTracksChanged(EventTime eventTime, Tracks tracks) {
        // Track changes are ignored; the format labels come only from a1 and d1.
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(tracks, "tracks");
    }

    @Override // AnalyticsListener
    public void J0(EventTime eventTime, DecoderCounters decoderCounters) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(decoderCounters, "decoderCounters");
    }

    @Override // AnalyticsListener
    public void onMediaItemTransition(EventTime eventTime, MediaItem item, int nType) {
        // Only eventTime is checked, so a null MediaItem is accepted, and nothing is kept from the
        // transition.
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void onVideoFrameProcessingOffset(EventTime eventTime, long nVideoDropped, int nGlitchEvents) {
        // No counting happens here; the droppedFrames total is fed only by onDroppedVideoFrames.
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void onRenderedFirstFrame(EventTime eventTime, Object output, long nLat) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(output, "output");
    }

    @Override // AnalyticsListener
    public void onDeviceInfoChanged(EventTime eventTime, DeviceInfo deviceInfo) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
    }

    @Override // AnalyticsListener
    public void onDroppedVideoFrames(EventTime eventTime, int nDropped, long nElapsed) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        // Adds each report to the running total. For example, reports of 3 and then 5 frames leave
        // droppedFrames at 8 until reset().
        this.droppedFrames += nDropped;
    }

    @Override // AnalyticsListener
    public void Q0(EventTime eventTime, int nPosMs, long requestedSeekPosMs,
                    long nDuration) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        // Sums across calls: third arguments of 300 and then 200 leave totalDuration at 500. The
        // second argument is not used.
        totalDuration += requestedSeekPosMs;
        // Only the latest fourth argument survives, so after calls passing 10 and then 40 the
        // getter returns 40.
        lastTimestamp = nDuration;
    }

    @Override // AnalyticsListener
    public void R0(EventTime eventTime, DecoderCounters decoderCounters) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(decoderCounters, "decoderCounters");
    }

    @Override // AnalyticsListener
    public void S(EventTime eventTime, String decoderName, long nInitializeDuration) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        // decoderName is asserted but not kept; no decoder names are collected.
        Intrinsics.checkNotNullParameter(decoderName, "decoderName");
    }

    @Override // AnalyticsListener
    public void S0(EventTime eventTime, long nAudioDropped) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void T(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(loadEventInfo, "loadEventInfo");
        Intrinsics.checkNotNullParameter(mediaLoadData, "mediaLoadData");
        // Each call replaces lastUrl, so the getter sees only the URI of the latest T event.
        Uri uri = loadEventInfo.c;
        this.lastUrl = uri.toString();
    }

    @Override // AnalyticsListener
    public void onVideoCodecError(EventTime eventTime, Exception videoCodecError) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(videoCodecError, "videoCodecError");
    }

    @Override // AnalyticsListener
    public void V(EventTime eventTime, int nType) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        // Video size changes are not stored; the collector keeps no dimensions.
        Intrinsics.checkNotNullParameter(videoSize, "videoSize");
    }

    @Override // AnalyticsListener
    public void W(EventTime eventTime, boolean playWhenReady, int nState) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void onCues(EventTime eventTime, CueGroup cueGroup) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(cueGroup, "cueGroup");
    }

    @Override // AnalyticsListener
    public void onPlayerErrorChanged(EventTime eventTime, PlaybackException error) {
        // error itself is not null-checked, so a null error passes; nothing is recorded either
        // way.
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void Z(EventTime eventTime, int nPlaybackState, long nBitratePlayed, long nBufferLen) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    /**
     * Label stored by d1, or null before any d1 call and after reset().
     */
    public final String getAudioFormatLabel() {
        return this.audioFormatLabel;
    }

    @Override // AnalyticsListener
    public void a1(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEval) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(format, "format");
        // Overwritten on each call, so the label reflects only the most recent format given to a1.
        this.videoFormatLabel = format.j;
    }

    /**
     * Latest fourth argument of Q0; 0 before any call and after reset().
     */
    public final long getLastTimestamp() {
        return this.lastTimestamp;
    }

    @Override // AnalyticsListener
    public void b0(EventTime eventTime, Format format) {
        // The Format passed here is not stored, unlike in a1 and d1.
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(format, "format");
    }

    @Override // AnalyticsListener
    public void b1(EventTime eventTime, AudioSink.AudioTrackConfig audioTrackConfig) {
        // No null checks here; both arguments go unchanged to the interface's default
        // implementation.
        AnalyticsListener.super.b1(eventTime, audioTrackConfig);
    }

    /**
     * Frames summed by onDroppedVideoFrames since construction or the last reset().
     */
    public final int getDroppedFrames() {
        return this.droppedFrames;
    }

    @Override // AnalyticsListener
    public void c0(EventTime eventTime) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void c1(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(loadEventInfo, "loadEventInfo");
        Intrinsics.checkNotNullParameter(mediaLoadData, "mediaLoadData");
    }

    /**
     * Sum built by Q0; 0 initially and after reset().
     */
    public final long getTotalDuration() {
        return this.totalDuration;
    }

    @Override // AnalyticsListener
    public void d1(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEval) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(format, "format");
        // Replaces the previous audio label on every call, so only the latest format given to d1
        // counts.
        this.audioFormatLabel = format.j;
    }

    @Override // AnalyticsListener
    public void e(EventTime eventTime, boolean orientation) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void onAudioSinkError(EventTime eventTime, Exception audioSinkError) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(audioSinkError, "audioSinkError");
        // Only the cause's class name is reported, not the class of audioSinkError itself. With no
        // cause, the name is null while the message is still sent.
        Throwable cause = audioSinkError.getCause();
        // Routed through the static default-argument helper of BaseAnalyticsAdapter with this
        // collector's adapter as the receiver; only the first two values come from the exception.
        BaseAnalyticsAdapter.reportError$default(
                this.adapter,
                cause == null ? null : cause.getClass().getName(),
                audioSinkError.getMessage(),
                null,
                null,
                12,
                null
        );
    }

    @Override // AnalyticsListener
    public void onAvailableCommandsChanged(EventTime eventTime, Player.Commands availableCommands) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(availableCommands, "availableCommands");
    }

    /**
     * Latest URI string recorded by T, or null.
     */
    public final String getLastUrl() {
        return this.lastUrl;
    }

    @Override // AnalyticsListener
    public void onPlayerError(EventTime eventTime, PlaybackException error) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        // Player errors are only null-checked; unlike audio sink errors, they never reach the
        // adapter.
        Intrinsics.checkNotNullParameter(error, "error");
    }

    @Override // AnalyticsListener
    public void g(EventTime eventTime) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(mediaMetadata, "mediaMetadata");
    }

    @Override // AnalyticsListener
    public void onCues(EventTime eventTime, List<Cue> cues) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        // Both cue overloads only validate their arguments; subtitles are not collected.
        Intrinsics.checkNotNullParameter(cues, "cues");
    }

    /**
     * Label stored by a1, or null before any a1 call and after reset().
     */
    public final String getVideoFormatLabel() {
        return this.videoFormatLabel;
    }

    @Override // AnalyticsListener
    public void h1(EventTime eventTime, boolean isPlaying) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void i(EventTime eventTime, String decoderName, long nReleaseDuration) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(decoderName, "decoderName");
    }

    @Override // AnalyticsListener
    public void i0(EventTime eventTime) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void i1(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(loadEventInfo, "loadEventInfo");
        Intrinsics.checkNotNullParameter(mediaLoadData, "mediaLoadData");
    }

    @Override // AnalyticsListener
    public void j(EventTime eventTime) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void k(EventTime eventTime) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void k0(EventTime eventTime, boolean isCompleted) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void l(EventTime eventTime, String decoderName, long nInitializationDuration, long initializationDurationMs) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(decoderName, "decoderName");
    }

    @Override // AnalyticsListener
    public void l0(EventTime eventTime, DecoderCounters decoderCounters) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(decoderCounters, "decoderCounters");
    }

    @Override // AnalyticsListener
    public void l1(EventTime eventTime, boolean isValid) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void m(EventTime eventTime, boolean isPlayWhenReady) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void m0(EventTime eventTime, int nPosition) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void onMetadata(EventTime eventTime, Metadata metadata) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
    }

    @Override // AnalyticsListener
    public void n(EventTime eventTime, DecoderCounters decoderCounters) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(decoderCounters, "decoderCounters");
    }

    @Override // AnalyticsListener
    public void onSurfaceSizeChanged(EventTime eventTime, int nadWIdth, int nAdHeight) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void onAudioCodecError(EventTime eventTime, Exception audioCodecError) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        // Audio codec errors stop here; only audio sink errors are reported.
        Intrinsics.checkNotNullParameter(audioCodecError, "audioCodecError");
    }

    @Override // AnalyticsListener
    public void o(EventTime eventTime, boolean payWhenReady,
                  int nReason) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void onDrmSessionManagerError(EventTime eventTime, Exception error) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        // DRM session manager errors are likewise not forwarded.
        Intrinsics.checkNotNullParameter(error, "error");
    }

    @Override // AnalyticsListener
    public void onTrackSelectionParametersChanged(EventTime eventTime, TrackSelectionParameters trackSelectionParameters) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(trackSelectionParameters, "trackSelectionParameters");
    }

    /**
     * Puts every collected value back to its starting state: counters and times to 0, and the URI
     * and labels to null. The adapter is kept, so the same collector can be reused. A read taken
     * after reset() and before any new event returns 0 or null.
     */
    public final void reset() {
        this.droppedFrames = 0;
        this.totalDuration = 0L;
        this.lastTimestamp = 0L;
        this.lastUrl = null;
        this.videoFormatLabel = null;
        this.audioFormatLabel = null;
    }

    @Override // AnalyticsListener
    public void onVideoSizeChanged(EventTime eventTime, int nadWIdth, int nAdHeight, int nAdUnappliedRotation,
                   float nRenderAddedRatio) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void q0(EventTime eventTime, int i) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo,
                     MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        // Load errors, canceled or not, leave every field untouched.
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(loadEventInfo, "loadEventInfo");
        Intrinsics.checkNotNullParameter(mediaLoadData, "mediaLoadData");
        Intrinsics.checkNotNullParameter(error, "error");
    }

    @Override // AnalyticsListener
    public void s0(EventTime eventTime, AudioSink.AudioTrackConfig value) {
        // Passes straight to the interface's default implementation without null checks, as b1
        // does.
        AnalyticsListener.super.s0(eventTime, value);
    }

    @Override // AnalyticsListener
    public void t0(EventTime eventTime, String decoderName) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(decoderName, "decoderName");
    }

    @Override // AnalyticsListener
    public void t1(EventTime eventTime, int cacheSizeMs) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void v0(EventTime eventTime, int flags) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void v1(EventTime eventTime, String decoderName, long nInitDuration, long nCounter) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(decoderName, "decoderName");
    }

    @Override // AnalyticsListener
    public void w0(EventTime eventTime, Format format) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        // Receives a Format like a1 and d1 do, but keeps no label from it.
        Intrinsics.checkNotNullParameter(format, "format");
    }

    @Override // AnalyticsListener
    public void x0(EventTime eventTime, MediaLoadData mediaLoadData) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(mediaLoadData, "mediaLoadData");
    }

    @Override // AnalyticsListener
    public void onDeviceVolumeChanged(EventTime eventTime, int nProgress, boolean isBuffering) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
    }

    @Override // AnalyticsListener
    public void z0(EventTime eventTime, String decoderName) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(decoderName, "decoderName");
    }
}
