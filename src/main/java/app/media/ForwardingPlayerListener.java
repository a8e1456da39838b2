package app.media;

import c1.DecoderCounters;
import c1.DecoderReuseEvaluation;

import d1.AnalyticsListener;
import d1.b_2;

import e1.AudioSink;

import java.io.IOException;
import java.util.List;

import t0.DeviceInfo;
import t0.Format;
import t0.MediaItem;
import t0.MediaMetadata;
import t0.Metadata;
import t0.PlaybackException;
import t0.PlaybackParameters;
import app.player.Player;
import t0.Timeline;
import t0.VideoSize;
import t0.k0_2;
import t0.t0_2;
import t0.u0_2;

import u1.LoadEventInfo;
import u1.MediaLoadData;
import u1.MediaSource;
import u1.MediaSourceEventListener;
import u1.f0_2;

import v0.CueGroup;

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
	@Override public void A0(EventTime eventTime, PlaybackParameters playbackParameters) {
		b_2.O(this, eventTime, playbackParameters);
	}
	@Override public void o(EventTime eventTime, boolean flag, int value) {
		b_2.U(this, eventTime, flag, value);
	}
	@Override public void F0(EventTime eventTime, int value) {
		b_2.Y(this, eventTime, value);
	}
	/**
	 * Empty on purpose: changes to the playback parameters have no effect here.
	 */
	@Override public void x(PlaybackParameters playbackParameters) {}
	@Override public void H0(int value) {}
	@Override public void i0(EventTime eventTime) {
		b_2.A(this, eventTime);
	}
	@Override public void d0(MediaMetadata mediaMetadata) {
		k0_2.k(this, mediaMetadata);
	}
	@Override public void J0(EventTime eventTime, DecoderCounters counters) {
		b_2.f(this, eventTime, counters);
	}
	@Override
	public void n1(EventTime eventTime, Exception exception) {
		b_2.a(this, eventTime, exception);
	}
	@Override public void f0(Player player, Player.Events events) {
		k0_2.f(this, player, events);
	}
	@Override
	public void e0(EventTime eventTime, Exception exception) {
		b_2.j(this, eventTime, exception);
	}
	@Override
	public void h1(EventTime eventTime, boolean flag) {
		b_2.E(this, eventTime, flag);
	}
	@Override public void f1(EventTime eventTime, PlaybackException error) {
		b_2.R(this, eventTime, error);
	}
	@Override public void Z(EventTime eventTime, int value, long longValue, long longValue2) {
		b_2.m(this, eventTime, value, longValue, longValue2);
	}
	@Override public void q0(EventTime eventTime, int value) {
		b_2.Q(this, eventTime, value);
	}
	@Override public void F1(EventTime eventTime, u0_2 tracks) {
		b_2.f0(this, eventTime, tracks);
	}
	@Override public void y1(EventTime eventTime, int value, boolean flag) {
		b_2.s(this, eventTime, value, flag);
	}
	@Override public void p1(EventTime eventTime, int value, int value2, int value3, float floatValue) {
		b_2.q0(this, eventTime, value, value2, value3, floatValue);
	}
	@Override
	public void i(EventTime eventTime, String name, long longValue) {
		b_2.i0(this, eventTime, name, longValue);
	}
	/**
	 * Left empty, while a1 forwards its format; the two callbacks with the same signature are
	 * handled differently.
	 */
	@Override public void d1(EventTime eventTime, Format format, DecoderReuseEvaluation evaluation) {}
	@Override
	public void m0(EventTime eventTime, int value) {
		b_2.P(this, eventTime, value);
	}
	/**
	 * Forwards field i of the new format on every call, with no check that it differs from the
	 * last value or is set; any filtering is left to the receiver.
	 */
	@Override
	public void a1(EventTime eventTime, Format format, DecoderReuseEvaluation evaluation) {
		delegate.onBitrateChanged(format.i);
	}
	@Override public void t1(EventTime eventTime, int value) {
		b_2.d0(this, eventTime, value);
	}
	@Override public void e1(EventTime eventTime, Player.Commands commands) {
		b_2.n(this, eventTime, commands);
	}
	@Override public void S(EventTime eventTime, String name, long longValue) {
		b_2.b(this, eventTime, name, longValue);
	}
	/**
	 * Empty body: these decoder counters are dropped, while n forwards its own event.
	 */
	@Override
	public void R0(EventTime eventTime, DecoderCounters counters) {}
	@Override
	public void s0(EventTime eventTime, AudioSink.AudioTrackConfig config) {
		b_2.l(this, eventTime, config);
	}
	@Override public void t0(EventTime eventTime, String name) {
		b_2.k0(this, eventTime, name);
	}
	@Override public void O0(DeviceInfo deviceInfo) {
		k0_2.d(this, deviceInfo);
	}
	@Override
	public void m(EventTime eventTime, boolean flag) {
		b_2.J(this, eventTime, flag);
	}
	@Override public void o0(EventTime eventTime, Exception exception) {
		b_2.z(this, eventTime, exception);
	}

	@Override public void b0(EventTime eventTime, Format format) {
		b_2.o0(this, eventTime, format);
	}
	/**
	 * Only the event is passed on: the counters argument is dropped, so the receiver cannot read
	 * decoder statistics from here.
	 */
	@Override public void n(EventTime eventTime, DecoderCounters counters) {
		delegate.onVideoEnabled2();
	}
	@Override public void v0(EventTime eventTime, int value) {
		b_2.y(this, eventTime, value);
	}
	@Override public void z0(EventTime eventTime, String name) {
		b_2.d(this, eventTime, name);
	}

	/**
	 * The int argument is dropped; the receiver gets the new timeline without the value that came
	 * with it.
	 */
	@Override
	public void k1(Timeline timeline, int value) {
		delegate.onTimelineChanged(timeline);
	}
	@Override public void C1(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int value) {
		b_2.W(this, eventTime, oldPosition, newPosition, value);
	}
	@Override
	public void I(Metadata metadata) {
		k0_2.l(this, metadata);
	}
	@Override public void l(EventTime eventTime, String name, long longValue, long longValue2) {
		b_2.j0(this, eventTime, name, longValue, longValue2);
	}
	@Override public void k0(EventTime eventTime, boolean flag) {
		b_2.a0(this, eventTime, flag);
	}
	/**
	 * The int is passed through unchanged, so the receiver must accept every value the player
	 * reports here.
	 */
	@Override
	public void Y(int value) {
		delegate.onPlaybackStateChanged(value);
	}

	@Override public void j0(boolean flag) {}
	@Override public void c0(EventTime eventTime) {
		b_2.w(this, eventTime);
	}
	/**
	 * Position changes reported without an event time are ignored. The analytics overload C1 still
	 * runs its handler.
	 */
	@Override
	public void y0(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int value) {}

	@Override public void P0(EventTime eventTime, DeviceInfo deviceInfo) {
		b_2.r(this, eventTime, deviceInfo);
	}

	@Override
	public void W(EventTime eventTime, boolean flag, int value) {
		b_2.N(this, eventTime, flag, value);
	}
	@Override public void D0(Player player, AnalyticsListener.Events events) {
		b_2.C(this, player, events);
	}
	@Override
	public void g(EventTime eventTime) {
		b_2.u(this, eventTime);
	}
	@Override public void B0(EventTime eventTime) {
		b_2.x(this, eventTime);
	}
	@Override
	public void j(EventTime eventTime) {
		b_2.Z(this, eventTime);
	}
	/**
	 * Empty body; these counters are not reported anywhere from this class.
	 */
	@Override public void l0(EventTime eventTime, DecoderCounters counters) {}
	@Override public void D1(EventTime eventTime, MediaLoadData mediaLoadData) {
		b_2.t(this, eventTime, mediaLoadData);
	}
	@Override
	public void G1(boolean flag) {
		k0_2.h(this, flag);
	}
	@Override public void L0(EventTime eventTime, long longValue, int value) {
		b_2.n0(this, eventTime, longValue, value);
	}
	@Override public void x0(EventTime eventTime, MediaLoadData mediaLoadData) {
		b_2.g0(this, eventTime, mediaLoadData);
	}
	@Override public void E1(EventTime eventTime) {
		b_2.T(this, eventTime);
	}
	@Override
	public void K0(EventTime eventTime, MediaItem mediaItem, int value) {
		b_2.K(this, eventTime, mediaItem, value);
	}
	@Override
	public void X(MediaItem mediaItem, int value) {
		k0_2.j(this, mediaItem, value);
	}
	@Override public void B1(int value, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
		f0_2.d(this, value, mediaPeriodId, mediaLoadData);
	}
	@Override public void i1(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		b_2.F(this, eventTime, loadEventInfo, mediaLoadData);
	}
	@Override public void u0(int value, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
		f0_2.a(this, value, mediaPeriodId, mediaLoadData);
	}
	@Override
	public void T(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		b_2.I(this, eventTime, loadEventInfo, mediaLoadData);
	}
	@Override
	public void I0(int value, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		f0_2.c(this, value, mediaPeriodId, loadEventInfo, mediaLoadData);
	}
	@Override public void l1(EventTime eventTime, boolean flag) {
		b_2.b0(this, eventTime, flag);
	}
	@Override
	public void L(boolean flag) {
		k0_2.i(this, flag);
	}
	@Override
	public void d(boolean flag) {
		k0_2.y(this, flag);
	}
	@Override public void e(EventTime eventTime, boolean flag) {
		b_2.D(this, eventTime, flag);
	}
	@Override public void g0(EventTime eventTime, MediaMetadata mediaMetadata) {
		b_2.L(this, eventTime, mediaMetadata);
	}
	@Override public void C0(int value, boolean flag) {
		k0_2.e(this, value, flag);
	}

	/**
	 * Empty handlers such as this one and Q, v1, j0 and H0 do nothing. Callbacks that should do
	 * something must be given a body here.
	 */
	@Override public void P(boolean flag) {}
	@Override public void Q(EventTime eventTime, int value, long longValue) {}
	@Override
	public void k(EventTime eventTime) {
		b_2.v(this, eventTime);
	}
	@Override
	public void B(List cues) {
		k0_2.b(this, cues);
	}
	@Override
	public void a(VideoSize videoSize) {
		k0_2.D(this, videoSize);
	}
	@Override
	public void n0(EventTime eventTime, int value, int value2) {
		b_2.c0(this, eventTime, value, value2);
	}
	@Override
	public void q1(int value, int value2) {
		k0_2.z(this, value, value2);
	}
	/**
	 * Only the fact that the event happened is forwarded; the event time, object and long value
	 * are all dropped.
	 */
	@Override
	public void N(EventTime eventTime, Object object, long longValue) {
		delegate.onRenderedFirstFrame2();
	}
	@Override public void c1(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		b_2.G(this, eventTime, loadEventInfo, mediaLoadData);
	}
	@Override public void R(int value, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		f0_2.b(this, value, mediaPeriodId, loadEventInfo, mediaLoadData);
	}
	@Override public void o1(EventTime eventTime, t0_2 parameters) {
		b_2.e0(this, eventTime, parameters);
	}
	/**
	 * This is the player-side overload with no event time. The analytics overload with an event
	 * time (F1) does not reach the receiver. Tracks would be reported twice if both were routed to
	 * it.
	 */
	@Override public void w1(u0_2 tracks) {
		delegate.updateTrackSelection(tracks);
	}
	@Override public void b1(EventTime eventTime, AudioSink.AudioTrackConfig config) {
		b_2.k(this, eventTime, config);
	}
	@Override
	public void z1(t0_2 parameters) {
		k0_2.B(this, parameters);
	}
	/**
	 * Unlike most forwarded callbacks, this one hands the raw event time on together with the long
	 * value.
	 */
	@Override public void S0(EventTime eventTime, long longValue) {
		delegate.onLoadStarted(eventTime, longValue);
	}
	@Override
	public void U(EventTime eventTime, Exception exception) {
		b_2.h0(this, eventTime, exception);
	}
	@Override public void r0(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean flag) {
		b_2.H(this, eventTime, loadEventInfo, mediaLoadData, error, flag);
	}
	/**
	 * All six arguments, including the IOException and the flag, are forwarded unchanged. The
	 * receiver decides how to handle the failed load.
	 */
	@Override public void Z0(int value, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean flag) {
		delegate.onLoadError2(value, mediaPeriodId, loadEventInfo, mediaLoadData, error, flag);
	}
	@Override public void W0() {
		k0_2.v(this);
	}
	/**
	 * Only this player-side error callback reaches the receiver. The analytics error callbacks
	 * (f1, Y0) and N0 pass to other handlers, so changing this routing changes which error path
	 * reports failures.
	 */
	@Override
	public void U0(PlaybackException error) {
		delegate.onPlayerError(error);
	}
	@Override
	public void g1(EventTime eventTime, List cues) {
		b_2.p(this, eventTime, cues);
	}
	@Override
	public void N0(PlaybackException error) {
		k0_2.r(this, error);
	}
	@Override
	public void E0(boolean flag, int value) {
		k0_2.s(this, flag, value);
	}
	@Override
	public void w0(EventTime eventTime, Format format) {
		b_2.g(this, eventTime, format);
	}

	@Override
	public void V(EventTime eventTime, int value) {
		b_2.V(this, eventTime, value);
	}

	/**
	 * Fields a and b of the video size are passed as two separate ints. The rest of the object is
	 * not forwarded.
	 */
	@Override
	public void V0(EventTime eventTime, VideoSize videoSize) {
		delegate.onVideoSizeChanged2(videoSize.a, videoSize.b);
	}
	/**
	 * Of the four arguments, only the media load data is forwarded; the int, period id and load
	 * info are dropped.
	 */
	@Override
	public void p(int value, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		delegate.onMediaLoadData(mediaLoadData);
	}
	@Override public void m1(EventTime eventTime, Metadata metadata) {
		b_2.M(this, eventTime, metadata);
	}
	@Override public void v1(EventTime eventTime, String name, long longValue, long longValue2) {}
	@Override public void Q0(EventTime eventTime, int value, long longValue, long longValue2) {
		b_2.o(this, eventTime, value, longValue, longValue2);
	}
	@Override public void X0(EventTime eventTime, CueGroup cueGroup) {
		b_2.q(this, eventTime, cueGroup);
	}
	@Override public void Y0(EventTime eventTime, PlaybackException error) {
		b_2.S(this, eventTime, error);
	}
	@Override public void K(int value) {
		k0_2.p(this, value);
	}
	@Override public void M(int value) {
		k0_2.t(this, value);
	}
	@Override public void j1(boolean flag, int value) {
		k0_2.m(this, flag, value);
	}
	@Override public void s1(Player.Commands commands) {
		k0_2.a(this, commands);
	}
	@Override public void u(CueGroup cueGroup) {
		k0_2.c(this, cueGroup);
	}
}
