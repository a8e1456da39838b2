/*
 * Turns media3 player, analytics, DRM and media source callbacks into Android log lines. A
 * callback that logs reads fields from its event objects, passes them through the static
 * formatting helpers near the top, and writes one debug or error line under a single shared tag.
 * The other callbacks forward to the matching interface default using the Interface.super call
 * form. The only shared state is the static tag and the static seconds formatter, both set up once
 * when the class loads. No call order is required, because each callback builds its line from its
 * own arguments and keeps nothing between calls.
 */
package app.media;

import android.util.Log;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import androidx.media3.exoplayer.audio.AudioSink;

import androidx.media3.common.C;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import androidx.media3.common.text.CueGroup;

/**
 * Logs player, analytics, DRM and media source events. Events that are not logged are passed on to the
 * listeners' default implementations.
 */
class EventLogger implements Player.Listener, DrmSessionEventListener, AnalyticsListener,
        MediaSourceEventListener {

    /**
     * Concatenating a Class object calls its toString, so the tag is that class's text form
     * followed by ".logger". Every line this class writes uses this one tag, so a log filter keyed
     * on it catches all of them.
     */
    private static final String logTag = LogTagSource.class + ".logger";
    /**
     * Shared by every formatSeconds call. It is fixed to the US locale so the decimal separator is
     * a point whatever the device locale is.
     */
    private static final NumberFormat secondsFormat = NumberFormat.getInstance(Locale.US);

    static {
        // Runs once when the class loads, after the field above is assigned, so the formatter is
        // configured before any callback can use it. Setting both minimum and maximum to 2 pins
        // the output to exactly two decimals. Turning grouping off keeps 12345.5 as 12345.50
        // rather than 12,345.50.
        secondsFormat.setMinimumFractionDigits(2);
        secondsFormat.setMaximumFractionDigits(2);
        secondsFormat.setGroupingUsed(false);
    }

    /**
     * Maps a C.DATA_TYPE_* value to a short label in parentheses; for example,
     * C.DATA_TYPE_MANIFEST gives (MANIFEST). Any value not listed, including app-defined custom
     * types, falls to (UNKNOWN or CUSTOM), so the method never fails on an unexpected number.
     */
    private static String dataTypeName(int dataType) {
        String dataTypeName;
        switch (dataType) {
            case C.DATA_TYPE_MEDIA:
                dataTypeName = "MEDIA";
                break;
            case C.DATA_TYPE_MEDIA_INITIALIZATION:
                dataTypeName = "MEDIA_INIT";
                break;
            case C.DATA_TYPE_DRM:
                dataTypeName = "DRM";
                break;
            case C.DATA_TYPE_MANIFEST:
                dataTypeName = "MANIFEST";
                break;
            case C.DATA_TYPE_TIME_SYNCHRONIZATION:
                dataTypeName = "TIME_SYNC";
                break;
            default:
                dataTypeName = "UNKNOWN or CUSTOM";
        }

        return "(" + dataTypeName + ")";
    }

    /**
     * Returns the label and value joined by one space, such as mediaStartTimeMs 4000, or an empty
     * string for an unset time. Callers still add their own spaces around the result, so an unset
     * time leaves two spaces in a row in the log line.
     */
    private static String formatTimeLabel(String label, long timeInMs) {
        // -9223372036854775807 marks an unset time
        return timeInMs == C.TIME_UNSET ? "" : label + " " + timeInMs;
    }

    /**
     * Builds a parenthesised summary of a track format; a null format gives an empty string, so
     * callers can append the result unconditionally. Bitrate and codecs are printed as stored, so
     * an unset codecs field shows as null. Video adds size and frame rate, for example (bitrate:
     * 2000000 codec: null 1280x720 framerate: 30.0). Audio adds the sample rate only when it is
     * not Format.NO_VALUE, and other track types get no extra fields.
     */
    private static String formatTrackInfo(int trackType, Format trackFormat) {
        if (trackFormat == null)
            return "";
        String s = "bitrate: " + trackFormat.bitrate + " codec: " + trackFormat.codecs;
        if (trackType == C.TRACK_TYPE_VIDEO) {
            s += " " + trackFormat.width + "x" + trackFormat.height + " framerate: " + trackFormat.frameRate;

        } else if (trackType == C.TRACK_TYPE_AUDIO
                && trackFormat.sampleRate != Format.NO_VALUE) {
            s += " audioSampling: " + trackFormat.sampleRate;
        }

        return "(" + s + ")";
    }

    /**
     * Null selection data yields an empty string, so the caller's line simply omits it. Any other
     * object is printed through its toString after the fixed prefix.
     */
    private static String selectionDataLabel(Object selectionData) {
        return selectionData == null ? "" : "selection data: " + selectionData;
    }

    /**
     * Turns a C.SELECTION_REASON_* value into text such as reason: ADAPTIVE. Values not matched,
     * including custom reasons, read reason: UNKNOWN.
     */
    private static String reasonName(int reason) {
        String reasonName;

        switch (reason) {
            case C.SELECTION_REASON_INITIAL:
                reasonName = "INITIAL";
                break;
            case C.SELECTION_REASON_MANUAL:
                reasonName = "MANUAL";
                break;
            case C.SELECTION_REASON_ADAPTIVE:
                reasonName = "ADAPTIVE";
                break;
            case C.SELECTION_REASON_TRICK_PLAY:
                reasonName = "TRICK_PLAY";
                break;
            default:
                reasonName = "UNKNOWN";
        }

        return "reason: " + reasonName;
    }

    /**
     * Prints a C.TRACK_TYPE_* value as, for example, type VIDEO. C.TRACK_TYPE_DEFAULT, unknown
     * types and custom types are not listed, so they all share the default label.
     */
    private static String typeName(int trackType) {
        String trackTypeName;
        switch (trackType) {
            case C.TRACK_TYPE_AUDIO:
                trackTypeName = "AUDIO";
                break;
            case C.TRACK_TYPE_VIDEO:
                trackTypeName = "VIDEO";
                break;
            case C.TRACK_TYPE_TEXT:
                trackTypeName = "TEXT";
                break;
            case C.TRACK_TYPE_METADATA:
                trackTypeName = "METADATA";
                break;
            default:
                trackTypeName = "UNKNOWN, DEFAULT or CUSTOM";
                break;
        }

        return "type " + trackTypeName;
    }

    private static String formatSeconds(long durationUs) {
        return durationUs == C.TIME_UNSET ? "?" : secondsFormat.format(durationUs / 1000.0F);
    }

    /**
     * Both onEvents overloads exist because Player.Listener and AnalyticsListener each declare one
     * with a different Events type, and each overload forwards to its own interface's default. The
     * Interface.super form picks which interface's default runs, and Java allows it only for
     * interfaces this class implements directly.
     */
    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onEvents(Player player, AnalyticsListener.Events events) {
        AnalyticsListener.super.onEvents(player, events);
    }

    /**
     * Same pattern as onEvents: the plain form comes from Player.Listener and the form taking an
     * EventTime comes from AnalyticsListener. Most such pairs below follow this split, with at
     * most one side of a pair writing a log line.
     */
    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onSurfaceSizeChanged(AnalyticsListener.EventTime eventTime, int width, int height) {
        AnalyticsListener.super.onSurfaceSizeChanged(eventTime, width, height);
    }

    /**
     * Logs the track type and media time range of the discarded data. The window index and period
     * id are received but left out of the line.
     */
    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
                                    MediaLoadData mediaLoadData) {
        Log.d(logTag, "onUpstreamDiscarded(): " + typeName(mediaLoadData.trackType) + " "
                + formatTimeLabel("mediaStartTimeMs", mediaLoadData.mediaStartTimeMs) + " "
                + formatTimeLabel("mediaEndTimeMs", mediaLoadData.mediaEndTimeMs)
        );
    }

    /**
     * The analytics form of this event is not logged; only the media source form above writes a
     * line.
     */
    @Override
    public void onUpstreamDiscarded(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onUpstreamDiscarded(eventTime, mediaLoadData);
    }

    /**
     * Logs the new downstream format with type, format summary, selection reason, selection data
     * and time range, each part supplied by a helper. Parts that are null or unset come back as
     * empty strings, so the remaining fields keep their order. The start label ends in a colon, so
     * a start of 4000 reads start time(ms): 4000.
     */
    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        Log.d(logTag, "onDownstreamFormatChanged(): " + typeName(mediaLoadData.trackType) + " "
                + formatTrackInfo(mediaLoadData.trackType, mediaLoadData.trackFormat) + " "
                + reasonName(mediaLoadData.trackSelectionReason) + " "
                + selectionDataLabel(mediaLoadData.trackSelectionData) + " "
                + formatTimeLabel("start time(ms):", mediaLoadData.mediaStartTimeMs) + " "
                + formatTimeLabel("end time(ms): ", mediaLoadData.mediaEndTimeMs));
    }

    @Override
    public void onDownstreamFormatChanged(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onDownstreamFormatChanged(eventTime, mediaLoadData);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onMediaItemTransition(AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int reason) {
        AnalyticsListener.super.onMediaItemTransition(eventTime, mediaItem, reason);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onMediaMetadataChanged(AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata) {
        AnalyticsListener.super.onMediaMetadataChanged(eventTime, mediaMetadata);
    }

    /**
     * The dataSpec check comes first because the line is built from dataSpec.uri. When dataSpec is
     * null, an error line is written instead and the method returns without reading any other
     * field.
     */
    @Override
    public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
                              LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int retryCount) {
        if (loadEventInfo.dataSpec == null) {
            Log.e(logTag, "onLoadStarted(): dataSpec is null");
            return;
        }
        // retryCount and the period id are not logged. This line carries elapsedRealtimeMs but,
        // unlike the cancel, complete and error lines, has no loadDurationMs or bytesLoaded.
        Log.d(logTag, "onLoadStarted(): uri: " + loadEventInfo.dataSpec.uri
                + " " + dataTypeName(mediaLoadData.dataType)
                + " " + typeName(mediaLoadData.trackType)  + " " + formatTrackInfo(mediaLoadData.trackType, mediaLoadData.trackFormat) + " "
                + formatTimeLabel("mediaStartTimeMs", mediaLoadData.mediaStartTimeMs) + " "
                + formatTimeLabel("mediaEndTimeMs", mediaLoadData.mediaEndTimeMs)  + " elapsedRealtimeMs: " + loadEventInfo.elapsedRealtimeMs
        );
    }

    @Override
    public void onLoadStarted(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo,
                              MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData);
    }

    /**
     * Uses the same dataSpec guard and fields as onLoadStarted, plus loadDurationMs and
     * bytesLoaded, so a cancelled load shows how long it ran and how much it fetched.
     */
    @Override
    public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
                               LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (loadEventInfo.dataSpec == null) {
            Log.e(logTag, "onLoadCanceled(): dataSpec is null");
            return;
        }
        Log.d(logTag, "onLoadCanceled(): uri: " + loadEventInfo.dataSpec.uri
            + " " + dataTypeName(mediaLoadData.dataType)
            + " " + typeName(mediaLoadData.trackType) + " "
            + formatTrackInfo(mediaLoadData.trackType, mediaLoadData.trackFormat) + " "
            + formatTimeLabel("mediaStartTimeMs", mediaLoadData.mediaStartTimeMs) + " "
            + formatTimeLabel("mediaEndTimeMs", mediaLoadData.mediaEndTimeMs)  + " elapsedRealtimeMs: " + loadEventInfo.elapsedRealtimeMs
            + " loadDurationMs: " + loadEventInfo.loadDurationMs + " bytesLoaded: " + loadEventInfo.bytesLoaded);
    }

    @Override
    public void onLoadCanceled(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo,
                               MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData);
    }

    /**
     * Extends the cancelled-load line with a realBitrate figure. The figure is the bytes loaded
     * times 8, divided by the media time span converted from milliseconds to seconds, then rounded
     * to a whole number.
     */
    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
                                LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        // Worked example: 250000 bytes over mediaStartTimeMs 0 to mediaEndTimeMs 2000 gives
        // 2000000 bits over 2.0 seconds, so avgBitrate is 1000000. The 8L keeps the multiplication
        // in long arithmetic, and dividing by a double makes the quotient floating point before
        // Math.round.
        long avgBitrate = Math.round(loadEventInfo.bytesLoaded * 8L / ((mediaLoadData.mediaEndTimeMs - mediaLoadData.mediaStartTimeMs) / 1000.0));
        if (loadEventInfo.dataSpec == null) {
            Log.e(logTag, "onLoadCompleted(): dataSpec is null");
            return;
        }
        Log.d(logTag, "onLoadCompleted(): uri: " + loadEventInfo.dataSpec.uri
            + " " + dataTypeName(mediaLoadData.dataType)
            + " " + typeName(mediaLoadData.trackType) + " "
            + formatTrackInfo(mediaLoadData.trackType, mediaLoadData.trackFormat) + " "
            + formatTimeLabel("mediaStartTimeMs", mediaLoadData.mediaStartTimeMs) + " "
            + formatTimeLabel("mediaEndTimeMs", mediaLoadData.mediaEndTimeMs)  + " elapsedRealtimeMs: " + loadEventInfo.elapsedRealtimeMs
            + " loadDurationMs: " + loadEventInfo.loadDurationMs + " bytesLoaded: " + loadEventInfo.bytesLoaded
            + " realBitrate: " + avgBitrate);
    }

    @Override
    public void onLoadCompleted(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo,
                                MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData);
    }

    /**
     * Uses the same guard and fields as the cancelled-load line, without the bitrate, plus the
     * exception's toString and the wasCanceled flag. The load error is written at debug level, not
     * through Log.e.
     */
    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
                            MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        if (loadEventInfo.dataSpec == null) {
            Log.e(logTag, "onLoadError(): dataSpec is null");
            return;
        }
        Log.d(logTag, "onLoadError(): uri: " + loadEventInfo.dataSpec.uri
                + " " + dataTypeName(mediaLoadData.dataType)
                + " " + typeName(mediaLoadData.trackType) + " "
                + formatTrackInfo(mediaLoadData.trackType, mediaLoadData.trackFormat) + " "
                + formatTimeLabel("mediaStartTimeMs", mediaLoadData.mediaStartTimeMs) + " "
                + formatTimeLabel("mediaEndTimeMs", mediaLoadData.mediaEndTimeMs)  + " elapsedRealtimeMs: " + loadEventInfo.elapsedRealtimeMs
                + " loadDurationMs: " + loadEventInfo.loadDurationMs + " bytesLoaded: " + loadEventInfo.bytesLoaded
                + " error: " + error.toString() + " wasCanceled: " + wasCanceled);
    }

    @Override
    public void onLoadError(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo,
                            MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        AnalyticsListener.super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
    }

    /**
     * Only bitrateEstimate is written; the total load time and total byte count that come with the
     * estimate are dropped.
     */
    @Override
    public void onBandwidthEstimate(AnalyticsListener.EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded,
                                    long bitrateEstimate) {
        Log.d(logTag, "onBandwidthEstimate(): estimated bitrate: " + bitrateEstimate);
    }

    /**
     * Logs only the exception message, which string concatenation prints as null when the
     * exception has none. The stack trace is not logged.
     */
    @Override
    public void onDrmSessionManagerError(AnalyticsListener.EventTime eventTime, Exception e) {
        Log.e(logTag, "onDrmSessionManagerError: " + e.getMessage());
    }

    /**
     * The window-index DRM callbacks all forward to DrmSessionEventListener defaults or do
     * nothing. Every DRM line this class writes therefore comes from an EventTime overload.
     */
    @Override
    public void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception error) {
        DrmSessionEventListener.super.onDrmSessionManagerError(windowIndex, mediaPeriodId, error);
    }

    @Override
    public void onVideoFrameProcessingOffset(AnalyticsListener.EventTime eventTime, long totalProcessingOffsetUs,
                                             int frameCount) {
        AnalyticsListener.super.onVideoFrameProcessingOffset(eventTime, totalProcessingOffsetUs, frameCount);
    }

    @Override
    public void onDrmSessionAcquired(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onDrmSessionAcquired(eventTime);
    }

    @Override
    public void onDrmSessionAcquired(AnalyticsListener.EventTime eventTime, int state) {
        AnalyticsListener.super.onDrmSessionAcquired(eventTime, state);
    }

    public void onDrmSessionAcquired(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        // no default to call in the served media3
    }

    @Override
    public void onDrmSessionAcquired(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, int state) {
        DrmSessionEventListener.super.onDrmSessionAcquired(windowIndex, mediaPeriodId, state);
    }

    /**
     * Writes a fixed message with no session or period detail. The restored and removed callbacks
     * below follow the same form.
     */
    @Override
    public void onDrmKeysLoaded(AnalyticsListener.EventTime eventTime) {
        Log.d(logTag, "drmKeysLoaded");
    }

    @Override
    public void onDrmKeysLoaded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        DrmSessionEventListener.super.onDrmKeysLoaded(windowIndex, mediaPeriodId);
    }

    /**
     * Takes a raw List, so no element type is checked here; the list is only forwarded to the
     * default.
     */
    @Override
    public void onCues(List cues) {
        Player.Listener.super.onCues(cues);
    }

    @Override
    public void onCues(AnalyticsListener.EventTime eventTime, List cues) {
        AnalyticsListener.super.onCues(eventTime, cues);
    }

    @Override
    public void onDrmKeysRestored(AnalyticsListener.EventTime eventTime) {
        Log.d(logTag, "drmKeysRestored");
    }

    @Override
    public void onDrmKeysRestored(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        DrmSessionEventListener.super.onDrmKeysRestored(windowIndex, mediaPeriodId);
    }

    @Override
    public void onDrmKeysRemoved(AnalyticsListener.EventTime eventTime) {
        Log.d(logTag, "drmKeysRemoved");
    }

    @Override
    public void onDrmKeysRemoved(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        DrmSessionEventListener.super.onDrmKeysRemoved(windowIndex, mediaPeriodId);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    /**
     * Only this analytics form logs the first rendered frame. The output object and renderTimeMs
     * are not included in the line.
     */
    @Override
    public void onRenderedFirstFrame(AnalyticsListener.EventTime eventTime, Object output, long renderTimeMs) {
        Log.d(logTag, "onRenderedFirstFrame()");
    }

    @Override
    public void onDrmSessionReleased(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onDrmSessionReleased(eventTime);
    }

    @Override
    public void onDrmSessionReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        DrmSessionEventListener.super.onDrmSessionReleased(windowIndex, mediaPeriodId);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(AnalyticsListener.EventTime eventTime, int playbackSuppressionReason) {
        AnalyticsListener.super.onPlaybackSuppressionReasonChanged(eventTime, playbackSuppressionReason);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onIsPlayingChanged(AnalyticsListener.EventTime eventTime, boolean isPlaying) {
        AnalyticsListener.super.onIsPlayingChanged(eventTime, isPlaying);
    }

    /**
     * The decoder counters passed on enable and disable are not read; only the event name is
     * logged. The video enable and disable callbacks below do the same.
     */
    @Override
    public void onAudioEnabled(AnalyticsListener.EventTime eventTime, DecoderCounters counters) {
        Log.d(logTag, "onAudioEnabled()");
    }

    /**
     * The four-argument decoder-initialized callbacks log the decoder name and both timings. The
     * three-argument forms only forward to their defaults.
     */
    @Override
    public void onAudioDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName,
                                          long initializedTimestampMs, long initializationDurationMs) {
        Log.d(logTag, "onAudioDecoderInitialized(): decoderName: " + decoderName +
                ", initializedTimestampMs: " + initializedTimestampMs +
                ", initializationDurationMs: " + initializationDurationMs);
    }

    @Override
    public void onAudioDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName,
                                          long initializationDurationMs) {
        AnalyticsListener.super.onAudioDecoderInitialized(eventTime, decoderName, initializationDurationMs);
    }

    /**
     * A null format or a null decoder evaluation prints as null instead of throwing. The message
     * text reads onDecoderInputFormatChanged, the same as the video variant, so the two are told
     * apart only by the format contents.
     */
    @Override
    public void onAudioInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format,
                                                 DecoderReuseEvaluation decoderInfo) {
        Log.d(logTag, "onDecoderInputFormatChanged(): format: " + (format==null? "null" : format.toString())
                + " decoderName: " + (decoderInfo != null? decoderInfo.decoderName : "null"));
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onLoadingChanged(AnalyticsListener.EventTime eventTime, boolean isLoading) {
        AnalyticsListener.super.onLoadingChanged(eventTime, isLoading);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onMetadata(AnalyticsListener.EventTime eventTime, Metadata metadata) {
        AnalyticsListener.super.onMetadata(eventTime, metadata);
    }

    @Override
    public void onAudioDisabled(AnalyticsListener.EventTime eventTime, DecoderCounters counters) {
        Log.d(logTag, "onAudioDisabled()");
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onAvailableCommandsChanged(AnalyticsListener.EventTime eventTime, Player.Commands availableCommands) {
        AnalyticsListener.super.onAvailableCommandsChanged(eventTime, availableCommands);
    }

    /**
     * The underrun, audio sink error and audio codec error callbacks are forwarded without
     * logging.
     */
    @Override
    public void onAudioUnderrun(AnalyticsListener.EventTime eventTime, int bufferSize, long bufferSizeMs,
                                    long elapsedSinceLastFeedMs) {
        AnalyticsListener.super.onAudioUnderrun(eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

    @Override
    public void onAudioSinkError(AnalyticsListener.EventTime eventTime, Exception audioSinkError) {
        AnalyticsListener.super.onAudioSinkError(eventTime, audioSinkError);
    }

    @Override
    public void onAudioCodecError(AnalyticsListener.EventTime eventTime, Exception audioCodecError) {
        AnalyticsListener.super.onAudioCodecError(eventTime, audioCodecError);
    }

    /**
     * eventTime is appended through its toString, followed by a colon and the playout start time.
     */
    @Override
    public void onAudioPositionAdvancing(AnalyticsListener.EventTime eventTime, long playoutStartSystemTimeMs) {
        Log.d(logTag, "onAudioPositionAdvancing(): " + eventTime + ":" + playoutStartSystemTimeMs);
    }

    @Override
    public void onAudioTrackInitialized(AnalyticsListener.EventTime eventTime,
                                        AudioSink.AudioTrackConfig audioTrackConfig) {
        AnalyticsListener.super.onAudioTrackInitialized(eventTime, audioTrackConfig);
    }

    @Override
    public void onAudioTrackReleased(AnalyticsListener.EventTime eventTime,
                                     AudioSink.AudioTrackConfig audioTrackConfig) {
        AnalyticsListener.super.onAudioTrackReleased(eventTime, audioTrackConfig);
    }

    @Override
    public void onVideoEnabled(AnalyticsListener.EventTime eventTime, DecoderCounters counters) {
        Log.d(logTag, "onVideoEnabled()");
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    /**
     * Only this analytics form of the video size change writes a line; the Player.Listener form
     * above forwards.
     */
    @Override
    public void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, VideoSize videoSize) {
        Log.d(logTag, "onVideoSizeChanged(): " + videoSize.width + "x" + videoSize.width);
    }

    @Override
    public void onVideoDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName,
                                          long initializedTimestampMs, long initializationDurationMs) {
        Log.d(logTag, "onVideoDecoderInitialized(): decoderName: " + decoderName +
                ", initializedTimestampMs: " + initializedTimestampMs +
                ", initializationDurationMs: " + initializationDurationMs);
    }

    @Override
    public void onVideoDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName,
                                          long initializationDurationMs) {
        AnalyticsListener.super.onVideoDecoderInitialized(eventTime, decoderName, initializationDurationMs);
    }

    @Override
    public void onDeviceInfoChanged(AnalyticsListener.EventTime eventTime, DeviceInfo deviceInfo) {
        AnalyticsListener.super.onDeviceInfoChanged(eventTime, deviceInfo);
    }

    /**
     * Mirrors onAudioInputFormatChanged, with identical message text and the same null handling.
     */
    @Override
    public void onVideoInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format,
                                                 DecoderReuseEvaluation decoderInfo) {
        Log.d(logTag, "onDecoderInputFormatChanged(): format: " + (format==null? "null" : format.toString())
                + " decoderName: " + (decoderInfo != null? decoderInfo.decoderName : "null"));
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onDeviceVolumeChanged(AnalyticsListener.EventTime eventTime, int volume, boolean muted) {
        AnalyticsListener.super.onDeviceVolumeChanged(eventTime, volume, muted);
    }

    /**
     * Of the loading callbacks, only this Player.Listener form logs. onLoadingChanged and the
     * analytics form of this one forward to their defaults.
     */
    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Log.d(logTag, "onIsLoadingChanged: isLoading: " + isLoading);
    }

    @Override
    public void onIsLoadingChanged(AnalyticsListener.EventTime eventTime, boolean isLoading) {
        AnalyticsListener.super.onIsLoadingChanged(eventTime, isLoading);
    }

    /**
     * The current playback position from eventTime is placed ahead of the method name in the
     * message.
     */
    @Override
    public void onDroppedVideoFrames(AnalyticsListener.EventTime eventTime, int count, long elapsedMs) {
        Log.d(logTag, eventTime.currentPlaybackPositionMs + "onDroppedVideoFrames(): count: " + count + ", elapsedMs: " + elapsedMs);
    }

    /**
     * String.format without a Locale uses the device default, so the decimal separator here can
     * differ from the US-fixed secondsFormat. Where the separator is a point, speed 1.5 prints as
     * speed=1.50.
     */
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.d(logTag, "playbackParameters " +
            String.format("[speed=%.2f, pitch=%.2f]", playbackParameters.speed, playbackParameters.pitch));
    }

    @Override
    public void onPlaybackParametersChanged(AnalyticsListener.EventTime eventTime,
                                            PlaybackParameters playbackParameters) {
        AnalyticsListener.super.onPlaybackParametersChanged(eventTime, playbackParameters);
    }

    @Override
    public void onVideoDecoderReleased(AnalyticsListener.EventTime eventTime, String decoderName) {
        AnalyticsListener.super.onVideoDecoderReleased(eventTime, decoderName);
    }

    @Override
    public void onVideoCodecError(AnalyticsListener.EventTime eventTime, Exception videoCodecError) {
        AnalyticsListener.super.onVideoCodecError(eventTime, videoCodecError);
    }

    /**
     * Only a null Tracks argument produces output; a normal track change writes nothing.
     */
    @Override
    public void onTracksChanged(Tracks tracksInfo) {
        if (tracksInfo == null) {
            Log.e(logTag, "onTracksInfoChanged: tracksInfo is null, skipping...");
        }
    }

    @Override
    public void onTracksChanged(AnalyticsListener.EventTime eventTime, Tracks tracks) {
        AnalyticsListener.super.onTracksChanged(eventTime, tracks);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }

    @Override
    public void onTrackSelectionParametersChanged(AnalyticsListener.EventTime eventTime,
                                                  TrackSelectionParameters parameters) {
        AnalyticsListener.super.onTrackSelectionParametersChanged(eventTime, parameters);
    }

    @Override
    public void onAudioDecoderReleased(AnalyticsListener.EventTime eventTime, String decoderName) {
        AnalyticsListener.super.onAudioDecoderReleased(eventTime, decoderName);
    }

    @Override
    public void onVideoDisabled(AnalyticsListener.EventTime eventTime, DecoderCounters counters) {
        Log.d(logTag, "onVideoDisabled()");
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    /**
     * Logs the reason as its raw integer, plus the period index and position in ms on each side.
     * For example, a jump from period 0 at 5000 ms to period 1 at 0 ms shows periods 0 and 1 with
     * timestamps 5000 and 0.
     */
    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition,
                                        int reason) {
        Log.d(logTag, "onPositionDiscontinuity: " + reason + " oldPosition period: " + oldPosition.periodIndex
                + " timestamp: " + oldPosition.positionMs + " newPosition period: " + newPosition.periodIndex
                + " timestamp: " + newPosition.positionMs);
    }

    @Override
    public void onPositionDiscontinuity(AnalyticsListener.EventTime eventTime, int reason) {
        AnalyticsListener.super.onPositionDiscontinuity(eventTime, reason);
    }

    @Override
    public void onPositionDiscontinuity(AnalyticsListener.EventTime eventTime, Player.PositionInfo oldPosition,
                                        Player.PositionInfo newPosition, int reason) {
        AnalyticsListener.super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason);
    }

    /**
     * Repeat mode is logged as its raw integer, with no name mapping.
     */
    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.d(logTag, "onPRepeatModeChanged(): repeatMode: " + repeatMode);
    }

    @Override
    public void onRepeatModeChanged(AnalyticsListener.EventTime eventTime, int repeatMode) {
        AnalyticsListener.super.onRepeatModeChanged(eventTime, repeatMode);
    }

    public void onAudioInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format) {
        // no default to call in the served media3
    }

    public void onVideoInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format) {
        // no default to call in the served media3
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onSkipSilenceEnabledChanged(AnalyticsListener.EventTime eventTime, boolean skipSilenceEnabled) {
        AnalyticsListener.super.onSkipSilenceEnabledChanged(eventTime, skipSilenceEnabled);
    }

    @Override
    public void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, int width, int height,
                                   int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        AnalyticsListener.super.onVideoSizeChanged(eventTime, width, height, unappliedRotationDegrees,
                pixelWidthHeightRatio);
    }

    @Override
    public void onSeekStarted(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onSeekStarted(eventTime);
    }

    /**
     * The Player.Listener shuffle callback logs. The analytics form, named onShuffleModeChanged,
     * forwards to its default.
     */
    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Log.d(logTag, "onShuffleModeEnabledChanged: " + shuffleModeEnabled);
    }

    @Override
    public void onShuffleModeChanged(AnalyticsListener.EventTime eventTime, boolean shuffleModeEnabled) {
        AnalyticsListener.super.onShuffleModeChanged(eventTime, shuffleModeEnabled);
    }

    /**
     * Logs the cause's message, or the literal text null message when the exception has no cause.
     * The PlaybackException's own message and error code are not included.
     */
    @Override
    public void onPlayerError(PlaybackException e) {
        Log.e(logTag, "onPlayerError(): " + (e.getCause() != null? e.getCause().getMessage() : "null message"));
    }

    @Override
    public void onPlayerError(AnalyticsListener.EventTime eventTime, PlaybackException error) {
        AnalyticsListener.super.onPlayerError(eventTime, error);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    @Override
    public void onPlayerErrorChanged(AnalyticsListener.EventTime eventTime, PlaybackException error) {
        AnalyticsListener.super.onPlayerErrorChanged(eventTime, error);
    }

    @Override
    public void onPlayerReleased(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onPlayerReleased(eventTime);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPlayerStateChanged(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState) {
        AnalyticsListener.super.onPlayerStateChanged(eventTime, playWhenReady, playbackState);
    }

    @Override
    public void onPlayWhenReadyChanged(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int reason) {
        AnalyticsListener.super.onPlayWhenReadyChanged(eventTime, playWhenReady, reason);
    }

    /**
     * The reason is logged as its raw integer without mapping it to a name.
     */
    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Log.d(logTag, "onPlayWhenReadyChanged(): playWhenReady: " + playWhenReady + " reason: " +  reason);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        String stateString;
        // Logs the raw state number first, then a second line naming the state.
        Log.d(logTag, "onPlaybackStateChanged(): playbackState: " + playbackState);

        switch (playbackState) {
            case Player.STATE_IDLE:
                stateString = "onPlayerStateChanged(): STATE_IDLE";
                break;
            case Player.STATE_BUFFERING:
                stateString = "onPlayerStateChanged((): STATE_BUFFERING";
                break;
            case Player.STATE_READY:
                stateString = "onPlayerStateChanged(): STATE_READY";
                break;
            case Player.STATE_ENDED:
                stateString = "onPlayerStateChanged(): STATE_ENDED";
                break;
            // This return is needed: without it, stateString would not be definitely assigned at
            // the final Log.d and the class would not compile. An unknown state therefore gets the
            // raw-number line and an error line, but no named line.
            default:
                Log.e(logTag, "onPlayerStateChanged(): unexpected playback state: " + playbackState);
                return;
        }
        Log.d(logTag, stateString);
    }

    @Override
    public void onPlaybackStateChanged(AnalyticsListener.EventTime eventTime, int state) {
        AnalyticsListener.super.onPlaybackStateChanged(eventTime, state);
    }

    /**
     * Builds one line that lists each period's duration and each window's duration, seekable flag
     * and dynamic flag. The reason argument is not used.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        int periodCount = timeline.getPeriodCount();
        int windowCount = timeline.getWindowCount();
        // One Window and one Period are created per call and refilled in place by getWindow and
        // getPeriod on each loop pass, so the loops allocate no further objects.
        Timeline.Window window = new Timeline.Window();
        Timeline.Period period = new Timeline.Period();
        StringBuilder sb = new StringBuilder();
        sb.append("onTimelineChanged() periods: ").append("[");
        // Each period duration is followed by a space, so durations 1500000 and 2500000 give
        // [1500.00 2500.00 ]. An unset duration shows as ?, and an empty timeline gives periods:
        // [] windows: [].
        for (int i = 0; i < periodCount; i++) {
            timeline.getPeriod(i, period);
            sb.append(formatSeconds(period.getDurationUs())).append(" ");
        }
        sb.append("]");
        sb.append(" windows: ").append("[");
        // Windows are written back to back, each in its own parentheses; for example, (duration:
        // ?, seekable: false, dynamic: true) is a window whose duration is unset.
        for (int i = 0; i < windowCount; i++) {
            timeline.getWindow(i, window);
            sb.append("(")
                    .append("duration: ")
                    .append(formatSeconds(window.getDurationUs()))
                    .append(", seekable: ").append(window.isSeekable)
                    .append(", dynamic: ").append(window.isDynamic)
                    .append(")");
        }
        sb.append("]");
        Log.d(logTag, sb.toString());
    }

    @Override
    public void onTimelineChanged(AnalyticsListener.EventTime eventTime, int reason) {
        AnalyticsListener.super.onTimelineChanged(eventTime, reason);
    }

    /**
     * CueGroup form of the cue callback; like the List form, both of its overloads only forward.
     */
    @Override
    public void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    @Override
    public void onCues(AnalyticsListener.EventTime eventTime, CueGroup cueGroup) {
        AnalyticsListener.super.onCues(eventTime, cueGroup);
    }

}
