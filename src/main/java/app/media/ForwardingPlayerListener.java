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
	 * The only player this listener reports to; it is set once at construction and never replaced.
	 */
	final ExoVideoPlayer delegate;

	/**
	 * Package-private, so only code in this package can attach a listener to a player.
	 */
	ForwardingPlayerListener(final ExoVideoPlayer delegate) {
		this.delegate = delegate;
	}
	@Override public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
		AnalyticsListener.super.onPlaybackParametersChanged(eventTime, playbackParameters);
	}
	@Override public void onPlayerStateChanged(EventTime eventTime, boolean flag, int value) {
		AnalyticsListener.super.onPlayerStateChanged(eventTime, flag, value);
	}
	@Override public void onRepeatModeChanged(EventTime eventTime, int value) {
		AnalyticsListener.super.onRepeatModeChanged(eventTime, value);
	}
	/**
	 * Empty on purpose: changes to the playback parameters have no effect here.
	 */
	@Override public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
	@Override public void onRepeatModeChanged(int value) {}
	@Override public void onDrmSessionReleased(EventTime eventTime) {
		AnalyticsListener.super.onDrmSessionReleased(eventTime);
	}
	@Override public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
		Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
	}
	@Override public void onAudioEnabled(EventTime eventTime, DecoderCounters counters) {
		AnalyticsListener.super.onAudioEnabled(eventTime, counters);
	}
	@Override
	public void onAudioCodecError(EventTime eventTime, Exception exception) {
		AnalyticsListener.super.onAudioCodecError(eventTime, exception);
	}
	@Override public void onEvents(Player player, Player.Events events) {
		Player.Listener.super.onEvents(player, events);
	}
	@Override
	public void onAudioSinkError(EventTime eventTime, Exception exception) {
		AnalyticsListener.super.onAudioSinkError(eventTime, exception);
	}
	@Override
	public void onIsPlayingChanged(EventTime eventTime, boolean flag) {
		AnalyticsListener.super.onIsPlayingChanged(eventTime, flag);
	}
	@Override public void onPlayerError(EventTime eventTime, PlaybackException error) {
		AnalyticsListener.super.onPlayerError(eventTime, error);
	}
	@Override public void onAudioUnderrun(EventTime eventTime, int value, long longValue, long longValue2) {
		AnalyticsListener.super.onAudioUnderrun(eventTime, value, longValue, longValue2);
	}
	@Override public void onPlaybackSuppressionReasonChanged(EventTime eventTime, int value) {
		AnalyticsListener.super.onPlaybackSuppressionReasonChanged(eventTime, value);
	}
	@Override public void onTracksChanged(EventTime eventTime, Tracks tracks) {
		AnalyticsListener.super.onTracksChanged(eventTime, tracks);
	}
	@Override public void onDeviceVolumeChanged(EventTime eventTime, int value, boolean flag) {
		AnalyticsListener.super.onDeviceVolumeChanged(eventTime, value, flag);
	}
	@Override public void onVideoSizeChanged(EventTime eventTime, int value, int value2, int value3, float floatValue) {
		AnalyticsListener.super.onVideoSizeChanged(eventTime, value, value2, value3, floatValue);
	}
	@Override
	public void onVideoDecoderInitialized(EventTime eventTime, String name, long longValue) {
		AnalyticsListener.super.onVideoDecoderInitialized(eventTime, name, longValue);
	}
	/**
	 * Left empty, while onVideoInputFormatChanged forwards its format; the two callbacks with the same signature are
	 * handled differently.
	 */
	@Override public void onAudioInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation evaluation) {}
	@Override
	public void onPlaybackStateChanged(EventTime eventTime, int value) {
		AnalyticsListener.super.onPlaybackStateChanged(eventTime, value);
	}
	/**
	 * Forwards the bitrate of the new format on every call, with no check that it differs from the
	 * last value or is set; any filtering is left to the receiver.
	 */
	@Override
	public void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation evaluation) {
		delegate.onBitrateChanged(format.bitrate);
	}
	@Override public void onTimelineChanged(EventTime eventTime, int value) {
		AnalyticsListener.super.onTimelineChanged(eventTime, value);
	}
	@Override public void onAvailableCommandsChanged(EventTime eventTime, Player.Commands commands) {
		AnalyticsListener.super.onAvailableCommandsChanged(eventTime, commands);
	}
	@Override public void onAudioDecoderInitialized(EventTime eventTime, String name, long longValue) {
		AnalyticsListener.super.onAudioDecoderInitialized(eventTime, name, longValue);
	}
	/**
	 * Empty body: these decoder counters are dropped, while onVideoEnabled forwards its own event.
	 */
	@Override
	public void onAudioDisabled(EventTime eventTime, DecoderCounters counters) {}
	@Override
	public void onAudioTrackReleased(EventTime eventTime, AudioSink.AudioTrackConfig config) {
		AnalyticsListener.super.onAudioTrackReleased(eventTime, config);
	}
	@Override public void onVideoDecoderReleased(EventTime eventTime, String name) {
		AnalyticsListener.super.onVideoDecoderReleased(eventTime, name);
	}
	@Override public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
		Player.Listener.super.onDeviceInfoChanged(deviceInfo);
	}
	@Override
	public void onLoadingChanged(EventTime eventTime, boolean flag) {
		AnalyticsListener.super.onLoadingChanged(eventTime, flag);
	}
	@Override public void onDrmSessionManagerError(EventTime eventTime, Exception exception) {
		AnalyticsListener.super.onDrmSessionManagerError(eventTime, exception);
	}

	public void onVideoInputFormatChanged(EventTime eventTime, Format format) {
		// no default to call in the served media3
	}
	/**
	 * Only the event is passed on: the counters argument is dropped, so the receiver cannot read
	 * decoder statistics from here.
	 */
	@Override public void onVideoEnabled(EventTime eventTime, DecoderCounters counters) {
		delegate.onVideoEnabled();
	}
	@Override public void onDrmSessionAcquired(EventTime eventTime, int value) {
		AnalyticsListener.super.onDrmSessionAcquired(eventTime, value);
	}
	@Override public void onAudioDecoderReleased(EventTime eventTime, String name) {
		AnalyticsListener.super.onAudioDecoderReleased(eventTime, name);
	}

	/**
	 * The int argument is dropped; the receiver gets the new timeline without the value that came
	 * with it.
	 */
	@Override
	public void onTimelineChanged(Timeline timeline, int value) {
		delegate.onTimelineChanged(timeline);
	}
	@Override public void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int value) {
		AnalyticsListener.super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, value);
	}
	@Override
	public void onMetadata(Metadata metadata) {
		Player.Listener.super.onMetadata(metadata);
	}
	@Override public void onVideoDecoderInitialized(EventTime eventTime, String name, long longValue, long longValue2) {
		AnalyticsListener.super.onVideoDecoderInitialized(eventTime, name, longValue, longValue2);
	}
	@Override public void onShuffleModeChanged(EventTime eventTime, boolean flag) {
		AnalyticsListener.super.onShuffleModeChanged(eventTime, flag);
	}
	/**
	 * The int is passed through unchanged, so the receiver must accept every value the player
	 * reports here.
	 */
	@Override
	public void onPlaybackStateChanged(int value) {
		delegate.onPlaybackStateChanged(value);
	}

	@Override public void onIsLoadingChanged(boolean flag) {}
	@Override public void onDrmKeysRestored(EventTime eventTime) {
		AnalyticsListener.super.onDrmKeysRestored(eventTime);
	}
	/**
	 * Position changes reported without an event time are ignored. The analytics overload still
	 * runs its handler.
	 */
	@Override
	public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int value) {}

	@Override public void onDeviceInfoChanged(EventTime eventTime, DeviceInfo deviceInfo) {
		AnalyticsListener.super.onDeviceInfoChanged(eventTime, deviceInfo);
	}

	@Override
	public void onPlayWhenReadyChanged(EventTime eventTime, boolean flag, int value) {
		AnalyticsListener.super.onPlayWhenReadyChanged(eventTime, flag, value);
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
	 * Empty body; these counters are not reported anywhere from this class.
	 */
	@Override public void onVideoDisabled(EventTime eventTime, DecoderCounters counters) {}
	@Override public void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
		AnalyticsListener.super.onDownstreamFormatChanged(eventTime, mediaLoadData);
	}
	@Override
	public void onIsPlayingChanged(boolean flag) {
		Player.Listener.super.onIsPlayingChanged(flag);
	}
	@Override public void onVideoFrameProcessingOffset(EventTime eventTime, long longValue, int value) {
		AnalyticsListener.super.onVideoFrameProcessingOffset(eventTime, longValue, value);
	}
	@Override public void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData) {
		AnalyticsListener.super.onUpstreamDiscarded(eventTime, mediaLoadData);
	}
	@Override public void onPlayerReleased(EventTime eventTime) {
		AnalyticsListener.super.onPlayerReleased(eventTime);
	}
	@Override
	public void onMediaItemTransition(EventTime eventTime, MediaItem mediaItem, int value) {
		AnalyticsListener.super.onMediaItemTransition(eventTime, mediaItem, value);
	}
	@Override
	public void onMediaItemTransition(MediaItem mediaItem, int value) {
		Player.Listener.super.onMediaItemTransition(mediaItem, value);
	}
	@Override public void onUpstreamDiscarded(int value, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
		MediaSourceEventListener.super.onUpstreamDiscarded(value, mediaPeriodId, mediaLoadData);
	}
	@Override public void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		AnalyticsListener.super.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData);
	}
	@Override public void onDownstreamFormatChanged(int value, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
		MediaSourceEventListener.super.onDownstreamFormatChanged(value, mediaPeriodId, mediaLoadData);
	}
	@Override
	public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		AnalyticsListener.super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData);
	}
	@Override
	public void onLoadStarted(int value, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int retryCount) {
		MediaSourceEventListener.super.onLoadStarted(value, mediaPeriodId, loadEventInfo, mediaLoadData, retryCount);
	}
	@Override public void onSkipSilenceEnabledChanged(EventTime eventTime, boolean flag) {
		AnalyticsListener.super.onSkipSilenceEnabledChanged(eventTime, flag);
	}
	@Override
	public void onLoadingChanged(boolean flag) {
		Player.Listener.super.onLoadingChanged(flag);
	}
	@Override
	public void onShuffleModeEnabledChanged(boolean flag) {
		Player.Listener.super.onShuffleModeEnabledChanged(flag);
	}
	@Override public void onIsLoadingChanged(EventTime eventTime, boolean flag) {
		AnalyticsListener.super.onIsLoadingChanged(eventTime, flag);
	}
	@Override public void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {
		AnalyticsListener.super.onMediaMetadataChanged(eventTime, mediaMetadata);
	}
	@Override public void onDeviceVolumeChanged(int value, boolean flag) {
		Player.Listener.super.onDeviceVolumeChanged(value, flag);
	}

	/**
	 * Empty handlers such as this one and onDroppedVideoFrames, onAudioDecoderInitialized, onIsLoadingChanged and onRepeatModeChanged do nothing. Callbacks that should do
	 * something must be given a body here.
	 */
	@Override public void onSkipSilenceEnabledChanged(boolean flag) {}
	@Override public void onDroppedVideoFrames(EventTime eventTime, int value, long longValue) {}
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
	public void onSurfaceSizeChanged(EventTime eventTime, int value, int value2) {
		AnalyticsListener.super.onSurfaceSizeChanged(eventTime, value, value2);
	}
	@Override
	public void onSurfaceSizeChanged(int value, int value2) {
		Player.Listener.super.onSurfaceSizeChanged(value, value2);
	}
	/**
	 * Only the fact that the event happened is forwarded; the event time, object and long value
	 * are all dropped.
	 */
	@Override
	public void onRenderedFirstFrame(EventTime eventTime, Object object, long longValue) {
		delegate.onRenderedFirstFrame();
	}
	@Override public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		AnalyticsListener.super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData);
	}
	@Override public void onLoadCanceled(int value, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		MediaSourceEventListener.super.onLoadCanceled(value, mediaPeriodId, loadEventInfo, mediaLoadData);
	}
	@Override public void onTrackSelectionParametersChanged(EventTime eventTime, TrackSelectionParameters parameters) {
		AnalyticsListener.super.onTrackSelectionParametersChanged(eventTime, parameters);
	}
	/**
	 * This is the player-side overload with no event time. The analytics overload with an event
	 * time does not reach the receiver. Tracks would be reported twice if both were routed to
	 * it.
	 */
	@Override public void onTracksChanged(Tracks tracks) {
		delegate.onTracksChanged(tracks);
	}
	@Override public void onAudioTrackInitialized(EventTime eventTime, AudioSink.AudioTrackConfig config) {
		AnalyticsListener.super.onAudioTrackInitialized(eventTime, config);
	}
	@Override
	public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
		Player.Listener.super.onTrackSelectionParametersChanged(parameters);
	}
	/**
	 * Audio position advancing is not a load event, so it falls back to the default behaviour.
	 */
	@Override public void onAudioPositionAdvancing(EventTime eventTime, long longValue) {
		AnalyticsListener.super.onAudioPositionAdvancing(eventTime, longValue);
	}
	@Override
	public void onVideoCodecError(EventTime eventTime, Exception exception) {
		AnalyticsListener.super.onVideoCodecError(eventTime, exception);
	}
	@Override public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean flag) {
		AnalyticsListener.super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, flag);
	}
	/**
	 * All six arguments, including the IOException and the flag, are forwarded unchanged. The
	 * receiver decides how to handle the failed load.
	 */
	@Override public void onLoadError(int value, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean flag) {
		delegate.onLoadError(value, mediaPeriodId, loadEventInfo, mediaLoadData, error, flag);
	}
	@Override public void onRenderedFirstFrame() {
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
		AnalyticsListener.super.onCues(eventTime, cues);
	}
	@Override
	public void onPlayerErrorChanged(PlaybackException error) {
		Player.Listener.super.onPlayerErrorChanged(error);
	}
	@Override
	public void onPlayerStateChanged(boolean flag, int value) {
		Player.Listener.super.onPlayerStateChanged(flag, value);
	}
	public void onAudioInputFormatChanged(EventTime eventTime, Format format) {
		// no default to call in the served media3
	}

	@Override
	public void onPositionDiscontinuity(EventTime eventTime, int value) {
		AnalyticsListener.super.onPositionDiscontinuity(eventTime, value);
	}

	/**
	 * Width and height of the video size are passed as two separate ints. The rest of the object is
	 * not forwarded.
	 */
	@Override
	public void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
		delegate.onVideoSizeChanged(videoSize.width, videoSize.height);
	}
	/**
	 * Of the four arguments, only the media load data is forwarded; the int, period id and load
	 * info are dropped.
	 */
	@Override
	public void onLoadCompleted(int value, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		delegate.onLoadCompleted(mediaLoadData);
	}
	@Override public void onMetadata(EventTime eventTime, Metadata metadata) {
		AnalyticsListener.super.onMetadata(eventTime, metadata);
	}
	@Override public void onAudioDecoderInitialized(EventTime eventTime, String name, long longValue, long longValue2) {}
	@Override public void onBandwidthEstimate(EventTime eventTime, int value, long longValue, long longValue2) {
		AnalyticsListener.super.onBandwidthEstimate(eventTime, value, longValue, longValue2);
	}
	@Override public void onCues(EventTime eventTime, CueGroup cueGroup) {
		AnalyticsListener.super.onCues(eventTime, cueGroup);
	}
	@Override public void onPlayerErrorChanged(EventTime eventTime, PlaybackException error) {
		AnalyticsListener.super.onPlayerErrorChanged(eventTime, error);
	}
	@Override public void onPlaybackSuppressionReasonChanged(int value) {
		Player.Listener.super.onPlaybackSuppressionReasonChanged(value);
	}
	@Override public void onPositionDiscontinuity(int value) {
		Player.Listener.super.onPositionDiscontinuity(value);
	}
	@Override public void onPlayWhenReadyChanged(boolean flag, int value) {
		Player.Listener.super.onPlayWhenReadyChanged(flag, value);
	}
	@Override public void onAvailableCommandsChanged(Player.Commands commands) {
		Player.Listener.super.onAvailableCommandsChanged(commands);
	}
	@Override public void onCues(CueGroup cueGroup) {
		Player.Listener.super.onCues(cueGroup);
	}
}
