/*
 * Relays a chosen set of media3 player, analytics and media source callbacks to one ExoVideoPlayer
 * receiver, and drops or defaults the rest. Each forwarding method makes a single call on the
 * receiver, often narrowing the event first: a format becomes its bitrate, a VideoSize becomes two
 * ints, a load completion becomes its MediaLoadData. The receiver hears about the timeline,
 * playback state, tracks and player errors through player-side overloads, and about the video
 * bitrate, video enabling, the first rendered frame and video size through analytics overloads.
 * Load errors and completions come through media source overloads. No state is kept apart from the
 * receiver reference, so callbacks can arrive in any order without affecting one another here.
 */
package app.media;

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
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;
import java.util.List;

/**
 * Passes the few player, analytics and media source events the video player needs on to it;
 * every other callback falls back to the interfaces' default behaviour.
 */
public class ForwardingPlayerListener implements AnalyticsListener, Player.Listener, MediaSourceEventListener {

	/**
	 * Receiver of every forwarded event, fixed at construction and never reassigned. No null check
	 * is made, so a null receiver fails only when a forwarding callback first runs.
	 */
	final ExoVideoPlayer delegate;

	/**
	 * Package-private, so only code in app.media can build this relay and point it at a player.
	 */
	ForwardingPlayerListener(final ExoVideoPlayer delegate) {
		this.delegate = delegate;
	}
	/**
	 * Analytics overload, left to the interface default; the player-side overload a few lines
	 * below has an empty body instead, so speed or pitch changes never reach the receiver either
	 * way.
	 */
	@Override public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
		AnalyticsListener.super.onPlaybackParametersChanged(eventTime, playbackParameters);
	}
	/**
	 * Combined play-when-ready and state callback, left to the default; the receiver gets playback
	 * state only from the single-int player overload further down.
	 */
	@Override public void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
		AnalyticsListener.super.onPlayerStateChanged(eventTime, playWhenReady, playbackState);
	}
	@Override public void onRepeatModeChanged(EventTime eventTime, int repeatMode) {
		AnalyticsListener.super.onRepeatModeChanged(eventTime, repeatMode);
	}
	/**
	 * Empty, so playback parameter changes reported to the player listener are discarded.
	 */
	@Override public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
	@Override public void onRepeatModeChanged(int repeatMode) {}
	@Override public void onDrmSessionReleased(EventTime eventTime) {
		AnalyticsListener.super.onDrmSessionReleased(eventTime);
	}
	@Override public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
		Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
	}
	/**
	 * Audio enabling stays with the default, unlike the video counterpart, which calls the
	 * receiver.
	 */
	@Override public void onAudioEnabled(EventTime eventTime, DecoderCounters decoderCounters) {
		AnalyticsListener.super.onAudioEnabled(eventTime, decoderCounters);
	}
	@Override
	public void onAudioCodecError(EventTime eventTime, Exception audioCodecError) {
		AnalyticsListener.super.onAudioCodecError(eventTime, audioCodecError);
	}
	/**
	 * Batched callback left to its default; all forwarding in this class is done by the per-event
	 * callbacks, so this adds nothing for the receiver.
	 */
	@Override public void onEvents(Player player, Player.Events events) {
		Player.Listener.super.onEvents(player, events);
	}
	@Override
	public void onAudioSinkError(EventTime eventTime, Exception audioSinkError) {
		AnalyticsListener.super.onAudioSinkError(eventTime, audioSinkError);
	}
	@Override
	public void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {
		AnalyticsListener.super.onIsPlayingChanged(eventTime, isPlaying);
	}
	@Override public void onPlayerError(EventTime eventTime, PlaybackException error) {
		AnalyticsListener.super.onPlayerError(eventTime, error);
	}
	@Override public void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
		AnalyticsListener.super.onAudioUnderrun(eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
	}
	@Override public void onPlaybackSuppressionReasonChanged(EventTime eventTime, int playbackSuppressionReason) {
		AnalyticsListener.super.onPlaybackSuppressionReasonChanged(eventTime, playbackSuppressionReason);
	}
	@Override public void onTracksChanged(EventTime eventTime, Tracks tracks) {
		AnalyticsListener.super.onTracksChanged(eventTime, tracks);
	}
	@Override public void onDeviceVolumeChanged(EventTime eventTime, int volume, boolean muted) {
		AnalyticsListener.super.onDeviceVolumeChanged(eventTime, volume, muted);
	}
	/**
	 * Older five-argument size callback, left to the default; the receiver gets video size only
	 * from the VideoSize analytics overload near the end of the class.
	 */
	@Override public void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
		AnalyticsListener.super.onVideoSizeChanged(eventTime, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
	}
	@Override
	public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {
		AnalyticsListener.super.onVideoDecoderInitialized(eventTime, decoderName, initializationDurationMs);
	}
	/**
	 * Left empty, while onVideoInputFormatChanged forwards its format; the two callbacks with the same signature are
	 * handled differently.
	 */
	@Override public void onAudioInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {}
	/**
	 * Analytics overload only; the receiver's playback state comes from the player-side overload
	 * without an event time.
	 */
	@Override
	public void onPlaybackStateChanged(EventTime eventTime, int state) {
		AnalyticsListener.super.onPlaybackStateChanged(eventTime, state);
	}
	/**
	 * Forwards the bitrate of the new format on every call, with no check that it differs from the
	 * last value or is set; any filtering is left to the receiver.
	 */
	@Override
	public void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
		// The bitrate is taken as is from the format: a 2,500,000 bit/s video format arrives as
		// onBitrateChanged(2500000), and a format whose bitrate is unknown arrives as
		// Format.NO_VALUE, which is -1.
		delegate.onBitrateChanged(format.bitrate);
	}
	/**
	 * Analytics timeline overload, left to the default; the player overload with a Timeline
	 * argument is the one that calls the receiver.
	 */
	@Override public void onTimelineChanged(EventTime eventTime, int reason) {
		AnalyticsListener.super.onTimelineChanged(eventTime, reason);
	}
	@Override public void onAvailableCommandsChanged(EventTime eventTime, Player.Commands availableCommands) {
		AnalyticsListener.super.onAvailableCommandsChanged(eventTime, availableCommands);
	}
	/**
	 * The three-argument form calls the default, while the four-argument form of the same callback
	 * near the end has an empty body.
	 */
	@Override public void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {
		AnalyticsListener.super.onAudioDecoderInitialized(eventTime, decoderName, initializationDurationMs);
	}
	/**
	 * Empty body: these decoder counters are dropped, while onVideoEnabled forwards its own event.
	 */
	@Override
	public void onAudioDisabled(EventTime eventTime, DecoderCounters decoderCounters) {}
	@Override
	public void onAudioTrackReleased(EventTime eventTime, AudioSink.AudioTrackConfig audioTrackConfig) {
		AnalyticsListener.super.onAudioTrackReleased(eventTime, audioTrackConfig);
	}
	@Override public void onVideoDecoderReleased(EventTime eventTime, String decoderName) {
		AnalyticsListener.super.onVideoDecoderReleased(eventTime, decoderName);
	}
	@Override public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
		Player.Listener.super.onDeviceInfoChanged(deviceInfo);
	}
	@Override
	public void onLoadingChanged(EventTime eventTime, boolean isLoading) {
		AnalyticsListener.super.onLoadingChanged(eventTime, isLoading);
	}
	@Override public void onDrmSessionManagerError(EventTime eventTime, Exception error) {
		AnalyticsListener.super.onDrmSessionManagerError(eventTime, error);
	}

	public void onVideoInputFormatChanged(EventTime eventTime, Format format) {
		// no default to call in the served media3
	}
	@Override public void onVideoEnabled(EventTime eventTime, DecoderCounters decoderCounters) {
		// The decoder counters are dropped and the receiver is called with no arguments.
		// onVideoDisabled has an empty body, so this class reports video enabling to the receiver
		// but no matching disable.
		delegate.onVideoEnabled();
	}
	@Override public void onDrmSessionAcquired(EventTime eventTime, int state) {
		AnalyticsListener.super.onDrmSessionAcquired(eventTime, state);
	}
	@Override public void onAudioDecoderReleased(EventTime eventTime, String decoderName) {
		AnalyticsListener.super.onAudioDecoderReleased(eventTime, decoderName);
	}

	@Override
	public void onTimelineChanged(Timeline timeline, int reason) {
		// Only the timeline is passed on and the change reason is dropped, so a playlist change
		// and a source refresh reach the receiver as the same call.
		delegate.onTimelineChanged(timeline);
	}
	@Override public void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
		AnalyticsListener.super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason);
	}
	@Override
	public void onMetadata(Metadata metadata) {
		Player.Listener.super.onMetadata(metadata);
	}
	@Override public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
		AnalyticsListener.super.onVideoDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs);
	}
	@Override public void onShuffleModeChanged(EventTime eventTime, boolean shuffleModeEnabled) {
		AnalyticsListener.super.onShuffleModeChanged(eventTime, shuffleModeEnabled);
	}
	@Override
	public void onPlaybackStateChanged(int playbackState) {
		// The state is passed as the raw media3 int: 1 idle, 2 buffering, 3 ready, 4 ended, per
		// the Player.STATE_ constants.
		delegate.onPlaybackStateChanged(playbackState);
	}

	/**
	 * Empty, so loading-state changes on the player side are discarded; the analytics overload of
	 * the same callback falls back to the default.
	 */
	@Override public void onIsLoadingChanged(boolean isLoading) {}
	@Override public void onDrmKeysRestored(EventTime eventTime) {
		AnalyticsListener.super.onDrmKeysRestored(eventTime);
	}
	/**
	 * Position changes reported without an event time are ignored. The analytics overload still
	 * runs its handler.
	 */
	@Override
	public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {}

	@Override public void onDeviceInfoChanged(EventTime eventTime, DeviceInfo deviceInfo) {
		AnalyticsListener.super.onDeviceInfoChanged(eventTime, deviceInfo);
	}

	@Override
	public void onPlayWhenReadyChanged(EventTime eventTime, boolean playWhenReady, int reason) {
		AnalyticsListener.super.onPlayWhenReadyChanged(eventTime, playWhenReady, reason);
	}
	@Override public void onEvents(Player player, AnalyticsListener.Events events) {
		AnalyticsListener.super.onEvents(player, events);
	}
	@Override
	public void onDrmKeysLoaded(EventTime eventTime) {
		AnalyticsListener.super.onDrmKeysLoaded(eventTime);
	}
	@Override public void onDrmSessionAcquired(EventTime eventTime) {
		AnalyticsListener.super.onDrmSessionAcquired(eventTime);
	}
	@Override
	public void onSeekStarted(EventTime eventTime) {
		AnalyticsListener.super.onSeekStarted(eventTime);
	}
	/**
	 * Empty, so decoder counters for the video renderer are discarded when it is disabled.
	 */
	@Override public void onVideoDisabled(EventTime eventTime, DecoderCounters decoderCounters) {}
	@Override public void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
		AnalyticsListener.super.onDownstreamFormatChanged(eventTime, mediaLoadData);
	}
	@Override
	public void onIsPlayingChanged(boolean isPlaying) {
		Player.Listener.super.onIsPlayingChanged(isPlaying);
	}
	@Override public void onVideoFrameProcessingOffset(EventTime eventTime, long totalProcessingOffsetUs, int frameCount) {
		AnalyticsListener.super.onVideoFrameProcessingOffset(eventTime, totalProcessingOffsetUs, frameCount);
	}
	@Override public void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData) {
		AnalyticsListener.super.onUpstreamDiscarded(eventTime, mediaLoadData);
	}
	@Override public void onPlayerReleased(EventTime eventTime) {
		AnalyticsListener.super.onPlayerReleased(eventTime);
	}
	@Override
	public void onMediaItemTransition(EventTime eventTime, MediaItem mediaItem, int reason) {
		AnalyticsListener.super.onMediaItemTransition(eventTime, mediaItem, reason);
	}
	@Override
	public void onMediaItemTransition(MediaItem mediaItem, int reason) {
		Player.Listener.super.onMediaItemTransition(mediaItem, reason);
	}
	/**
	 * Media source callbacks left to their defaults, like this one, do nothing for the receiver;
	 * only load completion and load error are relayed from that interface.
	 */
	@Override public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
		MediaSourceEventListener.super.onUpstreamDiscarded(windowIndex, mediaPeriodId, mediaLoadData);
	}
	@Override public void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		AnalyticsListener.super.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData);
	}
	/**
	 * Format changes reported by the media source are not relayed; the receiver's bitrate comes
	 * from the video input format callback instead.
	 */
	@Override public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
		MediaSourceEventListener.super.onDownstreamFormatChanged(windowIndex, mediaPeriodId, mediaLoadData);
	}
	@Override
	public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		AnalyticsListener.super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData);
	}
	/**
	 * Load starts are not relayed, so the receiver sees loads only at completion or failure, never
	 * at their start.
	 */
	@Override
	public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int retryCount) {
		MediaSourceEventListener.super.onLoadStarted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, retryCount);
	}
	@Override public void onSkipSilenceEnabledChanged(EventTime eventTime, boolean skipSilenceEnabled) {
		AnalyticsListener.super.onSkipSilenceEnabledChanged(eventTime, skipSilenceEnabled);
	}
	@Override
	public void onLoadingChanged(boolean isLoading) {
		Player.Listener.super.onLoadingChanged(isLoading);
	}
	@Override
	public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
		Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
	}
	@Override public void onIsLoadingChanged(EventTime eventTime, boolean isLoading) {
		AnalyticsListener.super.onIsLoadingChanged(eventTime, isLoading);
	}
	@Override public void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {
		AnalyticsListener.super.onMediaMetadataChanged(eventTime, mediaMetadata);
	}
	@Override public void onDeviceVolumeChanged(int volume, boolean muted) {
		Player.Listener.super.onDeviceVolumeChanged(volume, muted);
	}

	/**
	 * Empty handlers such as this one and onDroppedVideoFrames, onAudioDecoderInitialized, onIsLoadingChanged and onRepeatModeChanged do nothing. Callbacks that should do
	 * something must be given a body here.
	 */
	@Override public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}
	@Override public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {}
	@Override
	public void onDrmKeysRemoved(EventTime eventTime) {
		AnalyticsListener.super.onDrmKeysRemoved(eventTime);
	}
	@Override
	public void onCues(List cues) {
		Player.Listener.super.onCues(cues);
	}
	@Override
	public void onVideoSizeChanged(VideoSize videoSize) {
		Player.Listener.super.onVideoSizeChanged(videoSize);
	}
	@Override
	public void onSurfaceSizeChanged(EventTime eventTime, int width, int height) {
		AnalyticsListener.super.onSurfaceSizeChanged(eventTime, width, height);
	}
	@Override
	public void onSurfaceSizeChanged(int width, int height) {
		Player.Listener.super.onSurfaceSizeChanged(width, height);
	}
	@Override
	public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
		// Only this analytics overload reaches the receiver; the render time and the output object
		// are dropped, and the player-side overload without arguments falls back to the default.
		delegate.onRenderedFirstFrame();
	}
	@Override public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		AnalyticsListener.super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData);
	}
	/**
	 * Media source load cancellations fall back to the default; a cancellation can still reach the
	 * receiver through onLoadError when it arrives with wasCanceled set to true.
	 */
	@Override public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		MediaSourceEventListener.super.onLoadCanceled(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
	}
	@Override public void onTrackSelectionParametersChanged(EventTime eventTime, TrackSelectionParameters trackSelectionParameters) {
		AnalyticsListener.super.onTrackSelectionParametersChanged(eventTime, trackSelectionParameters);
	}
	/**
	 * This is the player-side overload with no event time. The analytics overload with an event
	 * time does not reach the receiver. Tracks would be reported twice if both were routed to
	 * it.
	 */
	@Override public void onTracksChanged(Tracks tracks) {
		delegate.onTracksChanged(tracks);
	}
	@Override public void onAudioTrackInitialized(EventTime eventTime, AudioSink.AudioTrackConfig audioTrackConfig) {
		AnalyticsListener.super.onAudioTrackInitialized(eventTime, audioTrackConfig);
	}
	@Override
	public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
		Player.Listener.super.onTrackSelectionParametersChanged(parameters);
	}
	/**
	 * Audio position advancing is not a load event, so it falls back to the default behaviour.
	 */
	@Override public void onAudioPositionAdvancing(EventTime eventTime, long playoutStartSystemTimeMs) {
		AnalyticsListener.super.onAudioPositionAdvancing(eventTime, playoutStartSystemTimeMs);
	}
	@Override
	public void onVideoCodecError(EventTime eventTime, Exception videoCodecError) {
		AnalyticsListener.super.onVideoCodecError(eventTime, videoCodecError);
	}
	@Override public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
		AnalyticsListener.super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
	}
	@Override public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
		// All six arguments are passed through unchanged. Media3 reports every failed load attempt
		// here, including ones that will be retried, so this path is separate from onPlayerError
		// and does not by itself mean playback has stopped.
		delegate.onLoadError(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled);
	}
	@Override public void onRenderedFirstFrame() {
		// The player-side first-frame callback stays with its default; the analytics overload with
		// an event time is the one that calls the receiver.
		Player.Listener.super.onRenderedFirstFrame();
	}
	/**
	 * Only this player-side error callback reaches the receiver. The analytics error callbacks
	 * and onPlayerErrorChanged pass to other handlers, so changing this routing changes which error path
	 * reports failures.
	 */
	@Override
	public void onPlayerError(PlaybackException error) {
		delegate.onPlayerError(error);
	}
	@Override
	public void onCues(EventTime eventTime, List cues) {
		// Analytics cue callbacks, in both list and CueGroup form, fall back to their defaults, as
		// do the player-side ones, so no subtitle cues are relayed.
		AnalyticsListener.super.onCues(eventTime, cues);
	}
	@Override
	public void onPlayerErrorChanged(PlaybackException error) {
		// Left to the default, so the receiver is not told when an error is replaced or cleared,
		// only when onPlayerError fires.
		Player.Listener.super.onPlayerErrorChanged(error);
	}
	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
	}
	public void onAudioInputFormatChanged(EventTime eventTime, Format format) {
		// no default to call in the served media3
	}

	@Override
	public void onPositionDiscontinuity(EventTime eventTime, int reason) {
		// The two-argument analytics discontinuity falls back to the default, as does the
		// player-side form taking only a reason.
		AnalyticsListener.super.onPositionDiscontinuity(eventTime, reason);
	}

	/**
	 * Width and height of the video size are passed as two separate ints. The rest of the object is
	 * not forwarded.
	 */
	@Override
	public void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
		// A 1280 by 720 video with a pixel ratio of 1.5 and a 90-degree unapplied rotation reaches
		// the receiver as (1280, 720); any ratio or rotation handling needs these fields to be
		// forwarded as well.
		delegate.onVideoSizeChanged(videoSize.width, videoSize.height);
	}
	@Override
	public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		// Only the load data is forwarded; the window index, period id and load event info,
		// including bytes loaded and timing, are dropped.
		delegate.onLoadCompleted(mediaLoadData);
	}
	@Override public void onMetadata(EventTime eventTime, Metadata metadata) {
		AnalyticsListener.super.onMetadata(eventTime, metadata);
	}
	/**
	 * Four-argument form of the audio decoder callback, empty, while the three-argument form above
	 * calls the default.
	 */
	@Override public void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {}
	/**
	 * Bandwidth estimates are not relayed; the receiver's bitrate comes only from the video
	 * format, not from measured throughput.
	 */
	@Override public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
		AnalyticsListener.super.onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate);
	}
	@Override public void onCues(EventTime eventTime, CueGroup cueGroup) {
		AnalyticsListener.super.onCues(eventTime, cueGroup);
	}
	@Override public void onPlayerErrorChanged(EventTime eventTime, PlaybackException error) {
		// The analytics error-change callback also falls back to the default, matching the
		// player-side onPlayerErrorChanged.
		AnalyticsListener.super.onPlayerErrorChanged(eventTime, error);
	}
	@Override public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
		Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
	}
	@Override public void onPositionDiscontinuity(int reason) {
		// Single-argument discontinuity falls back to the default; the player-side three-argument
		// form is empty and the analytics four-argument form uses the default.
		Player.Listener.super.onPositionDiscontinuity(reason);
	}
	@Override public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
		// Play-when-ready changes, from either interface, fall back to defaults, so the receiver
		// learns of pausing only through playback state changes.
		Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
	}
	@Override public void onAvailableCommandsChanged(Player.Commands availableCommands) {
		// Available-command changes fall back to the default and are not relayed, like their
		// analytics counterpart.
		Player.Listener.super.onAvailableCommandsChanged(availableCommands);
	}
	@Override public void onCues(CueGroup cueGroup) {
		// Player-side cue group callback, left to the default like the other cue overloads.
		Player.Listener.super.onCues(cueGroup);
	}
}
