package app.media;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.TextView;

import c1.l_2;
import c1.t_2;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import t0.c0_2;
import t0.d0_2;
import t0.h0_2;
import t0.i0_2;
import t0.j0_2;
import t0.t0_2;
import t0.u0_2;
import t0.w_2;
import t0.y0_2;

import u1.a0_2;
import u1.x_2;

/**
 * Appends network statistics to the base debug text. Every callback except Q0 only hands on to the
 * default handling, so the appended text changes only when Q0 fires.
 */
public class DebugTextView extends z1.a_2 implements d1.c_2 {

    private final t_2 player;
    private final TextView textView;
    private String debugText;

    /**
     * The debug text starts as three empty lines, so the view keeps its height before the first
     * bandwidth sample arrives. The listener is registered here, and release must be called to
     * unregister it.
     */
    public DebugTextView(t_2 player, TextView textView) {
        super(player, textView);
        this.debugText = "\n\n\n";
        this.player = player;
        this.textView = textView;
        this.player.T().p0(this);
    }

    private String getDebugText() {
        return this.debugText;
    }

    /**
     * The base text comes first and the cached network lines are added after it.
     */
    @Override
    protected String c() {
        return super.c() + getDebugText();
    }

    @Override
    public void A0(d1.c_2.a_2 eventTime, i0_2 timeline) {
        d1.b_2.O(this, eventTime, timeline);
    }

    @Override
    public void B0(d1.c_2.a_2 eventTime) {
        d1.b_2.x(this, eventTime);
    }

    @Override
    public void C1(d1.c_2.a_2 eventTime, j0_2.e_2 oldPosition, j0_2.e_2 newPosition, int reason) {
        d1.b_2.W(this, eventTime, oldPosition, newPosition, reason);
    }

    @Override
    public void D0(j0_2 player, d1.c_2.b_2 events) {
        d1.b_2.C(this, player, events);
    }

    @Override
    public void D1(d1.c_2.a_2 eventTime, a0_2 mediaLoadData) {
        d1.b_2.t(this, eventTime, mediaLoadData);
    }

    @Override
    public void E1(d1.c_2.a_2 eventTime) {
        d1.b_2.T(this, eventTime);
    }

    @Override
    public void F0(d1.c_2.a_2 eventTime, int playbackState) {
        d1.b_2.Y(this, eventTime, playbackState);
    }

    @Override
    public void F1(d1.c_2.a_2 eventTime, u0_2 trackGroups) {
        d1.b_2.f0(this, eventTime, trackGroups);
    }

    @Override
    public void J0(d1.c_2.a_2 eventTime, l_2 format) {
        d1.b_2.f(this, eventTime, format);
    }

    @Override
    public void K0(d1.c_2.a_2 eventTime, t0.a0_2 mediaItem, int reason) {
        d1.b_2.K(this, eventTime, mediaItem, reason);
    }

    @Override
    public void L0(d1.c_2.a_2 eventTime, long bytesRead, int timeToLoadBytes) {
        d1.b_2.n0(this, eventTime, bytesRead, timeToLoadBytes);
    }

    @Override
    public void N(d1.c_2.a_2 eventTime, Object output, long renderTimeMs) {
        d1.b_2.X(this, eventTime, output, renderTimeMs);
    }

    @Override
    public void P0(d1.c_2.a_2 eventTime, t0.n_2 videoSize) {
        d1.b_2.r(this, eventTime, videoSize);
    }

    @Override
    public void Q(d1.c_2.a_2 eventTime, int reason, long newPosition) {
        d1.b_2.B(this, eventTime, reason, newPosition);
    }

    /**
     * Rebuilds the three network lines from each bandwidth sample and then refreshes the view.
     * Network activity is bytes per second: 500000 bytes in 250 ms gives 1000 * 500000 / 250 =
     * 2000000 bytes/s. When totalLoadTimeMs is 0 it shows 0 to avoid dividing by zero. The buffer
     * health value formats eventTime.j as a Date, and in this pattern "ms" is minutes followed by
     * seconds, not milliseconds.
     */
    @Override
    public void Q0(d1.c_2.a_2 eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        DateFormat formatter = new SimpleDateFormat("m:ss:ms");
        Context context = textView.getContext();
        this.debugText = "\nconn speed: " + Formatter.formatFileSize(context, bitrateEstimate) + "ps"
                + "\nbuffer health: " + formatter.format(new Date(eventTime.j))
                + "\nnetwork activity: "
                + (totalLoadTimeMs > 0 ? Formatter.formatFileSize(context, (1000 * totalBytesLoaded) / totalLoadTimeMs) : 0) + "ps";
        t();
    }

    @Override
    public void R0(d1.c_2.a_2 eventTime, l_2 decoderFormat) {
        d1.b_2.e(this, eventTime, decoderFormat);
    }

    @Override
    public void S(d1.c_2.a_2 eventTime, String decoderName, long initializationDurationMs) {
        d1.b_2.b(this, eventTime, decoderName, initializationDurationMs);
    }

    @Override
    public void S0(d1.c_2.a_2 eventTime, long totalDroppedFrames) {
        d1.b_2.i(this, eventTime, totalDroppedFrames);
    }

    @Override
    public void T(d1.c_2.a_2 eventTime, x_2 loadEventInfo, a0_2 mediaLoadData) {
        d1.b_2.I(this, eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void U(d1.c_2.a_2 eventTime, Exception audioSinkError) {
        d1.b_2.h0(this, eventTime, audioSinkError);
    }

    @Override
    public void V(d1.c_2.a_2 eventTime, int playbackState) {
        d1.b_2.V(this, eventTime, playbackState);
    }

    @Override
    public void V0(d1.c_2.a_2 eventTime, y0_2 trackSelectionParameters) {
        d1.b_2.r0(this, eventTime, trackSelectionParameters);
    }

    @Override
    public void W(d1.c_2.a_2 eventTime, boolean playWhenReady, int reason) {
        d1.b_2.N(this, eventTime, playWhenReady, reason);
    }

    @Override
    public void X0(d1.c_2.a_2 eventTime, v0.b_2 cues) {
        d1.b_2.q(this, eventTime, cues);
    }

    @Override
    public void Y0(d1.c_2.a_2 eventTime, h0_2 mediaMetadata) {
        d1.b_2.S(this, eventTime, mediaMetadata);
    }

    @Override
    public void Z(d1.c_2.a_2 eventTime, int round, long timeoutMs, long playbackPositionMs) {
        d1.b_2.m(this, eventTime, round, timeoutMs, playbackPositionMs);
    }

    @Override
    public void a1(d1.c_2.a_2 eventTime, w_2 format, c1.m_2 decoderReuseEvaluation) {
        d1.b_2.p0(this, eventTime, format, decoderReuseEvaluation);
    }

    @Override
    public void b0(d1.c_2.a_2 eventTime, w_2 metadata) {
        d1.b_2.o0(this, eventTime, metadata);
    }

    @Override
    public void b1(d1.c_2.a_2 eventTime, e1.x_2.a_2 decoderCounters) {
        d1.b_2.k(this, eventTime, decoderCounters);
    }

    @Override
    public void c0(d1.c_2.a_2 eventTime) {
        d1.b_2.w(this, eventTime);
    }

    @Override
    public void c1(d1.c_2.a_2 eventTime, x_2 loadEventInfo, a0_2 mediaLoadData) {
        d1.b_2.G(this, eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void d1(d1.c_2.a_2 eventTime, w_2 format, c1.m_2 decoderReuseEvaluation) {
        d1.b_2.h(this, eventTime, format, decoderReuseEvaluation);
    }

    @Override
    public void e(d1.c_2.a_2 eventTime, boolean loading) {
        d1.b_2.D(this, eventTime, loading);
    }

    @Override
    public void e0(d1.c_2.a_2 eventTime, Exception videoCodecError) {
        d1.b_2.j(this, eventTime, videoCodecError);
    }

    @Override
    public void e1(d1.c_2.a_2 eventTime, j0_2.b_2 playbackParameters) {
        d1.b_2.n(this, eventTime, playbackParameters);
    }

    @Override
    public void f1(d1.c_2.a_2 eventTime, h0_2 mediaMetadata) {
        d1.b_2.R(this, eventTime, mediaMetadata);
    }

    @Override
    public void g(d1.c_2.a_2 eventTime) {
        d1.b_2.u(this, eventTime);
    }

    @Override
    public void g0(d1.c_2.a_2 eventTime, c0_2 eventTime1) {
        d1.b_2.L(this, eventTime, eventTime1);
    }

    @Override
    public void g1(d1.c_2.a_2 eventTime, List audioSessionId) {
        d1.b_2.p(this, eventTime, audioSessionId);
    }

    @Override
    public void h1(d1.c_2.a_2 eventTime, boolean surfaceSize) {
        d1.b_2.E(this, eventTime, surfaceSize);
    }

    @Override
    public void i(d1.c_2.a_2 eventTime, String decoderName, long initializationDurationMs) {
        d1.b_2.i0(this, eventTime, decoderName, initializationDurationMs);
    }

    @Override
    public void i0(d1.c_2.a_2 eventTime) {
        d1.b_2.A(this, eventTime);
    }

    @Override
    public void i1(d1.c_2.a_2 eventTime, x_2 loadEventInfo, a0_2 mediaLoadData) {
        d1.b_2.F(this, eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void j(d1.c_2.a_2 eventTime) {
        d1.b_2.Z(this, eventTime);
    }

    @Override
    public void k(d1.c_2.a_2 eventTime) {
        d1.b_2.v(this, eventTime);
    }

    @Override
    public void k0(d1.c_2.a_2 eventTime, boolean audioSessionId) {
        d1.b_2.a0(this, eventTime, audioSessionId);
    }

    @Override
    public void l(d1.c_2.a_2 eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        d1.b_2.j0(this, eventTime, decoderName, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public void l0(d1.c_2.a_2 eventTime, l_2 format) {
        d1.b_2.l0(this, eventTime, format);
    }

    @Override
    public void l1(d1.c_2.a_2 eventTime, boolean totalDroppedFrames) {
        d1.b_2.b0(this, eventTime, totalDroppedFrames);
    }

    @Override
    public void m(d1.c_2.a_2 eventTime, boolean isPlaying) {
        d1.b_2.J(this, eventTime, isPlaying);
    }

    @Override
    public void m0(d1.c_2.a_2 eventTime, int timelineChangeReason) {
        d1.b_2.P(this, eventTime, timelineChangeReason);
    }

    @Override
    public void m1(d1.c_2.a_2 eventTime, d0_2 playbackException) {
        d1.b_2.M(this, eventTime, playbackException);
    }

    @Override
    public void n(d1.c_2.a_2 eventTime, l_2 decoderCounters) {
        d1.b_2.m0(this, eventTime, decoderCounters);
    }

    @Override
    public void n0(d1.c_2.a_2 eventTime, int droppedFrames, int elapsedMs) {
        d1.b_2.c0(this, eventTime, droppedFrames, elapsedMs);
    }

    @Override
    public void n1(d1.c_2.a_2 eventTime, Exception audioTrackConfig) {
        d1.b_2.a(this, eventTime, audioTrackConfig);
    }

    @Override
    public void o(d1.c_2.a_2 eventTime, boolean trackGroups, int trackSelections) {
        d1.b_2.U(this, eventTime, trackGroups, trackSelections);
    }

    @Override
    public void o0(d1.c_2.a_2 eventTime, Exception mediaDrmKeysRestoredEvent) {
        d1.b_2.z(this, eventTime, mediaDrmKeysRestoredEvent);
    }

    @Override
    public void o1(d1.c_2.a_2 eventTime, t0_2 mediaPeriodIndex) {
        d1.b_2.e0(this, eventTime, mediaPeriodIndex);
    }

    @Override
    public void p1(d1.c_2.a_2 eventTime, int columnCount, int loadTime, int width, float event) {
        d1.b_2.q0(this, eventTime, columnCount, loadTime, width, event);
    }

    @Override
    public void q0(d1.c_2.a_2 eventTime, int repeatMode) {
        d1.b_2.Q(this, eventTime, repeatMode);
    }

    @Override
    public void r0(d1.c_2.a_2 eventTime, x_2 loadEventInfo, a0_2 mediaLoadData, IOException error, boolean wasCanceled) {
        d1.b_2.H(this, eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
    }

    @Override
    public void s0(d1.c_2.a_2 eventTime, e1.x_2.a_2 decoderCounters) {
        d1.b_2.l(this, eventTime, decoderCounters);
    }

    @Override
    public void t0(d1.c_2.a_2 eventTime, String audioSessionId) {
        d1.b_2.k0(this, eventTime, audioSessionId);
    }

    @Override
    public void t1(d1.c_2.a_2 eventTime, int videoQuality) {
        d1.b_2.d0(this, eventTime, videoQuality);
    }

    @Override
    public void v0(d1.c_2.a_2 eventTime, int droppedFrames) {
        d1.b_2.y(this, eventTime, droppedFrames);
    }

    @Override
    public void v1(d1.c_2.a_2 eventTime, String decoderName, long initializationDurationMs, long initializationFinishedTimestampMs) {
        d1.b_2.c(this, eventTime, decoderName, initializationDurationMs, initializationFinishedTimestampMs);
    }

    @Override
    public void w0(d1.c_2.a_2 eventTime, w_2 startX) {
        d1.b_2.g(this, eventTime, startX);
    }

    @Override
    public void x0(d1.c_2.a_2 eventTime, a0_2 eventTime1) {
        d1.b_2.g0(this, eventTime, eventTime1);
    }

    @Override
    public void y1(d1.c_2.a_2 eventTime, int rendererName, boolean totalDecoderInitializationCount) {
        d1.b_2.s(this, eventTime, rendererName, totalDecoderInitializationCount);
    }

    @Override
    public void z0(d1.c_2.a_2 eventTime, String decoderName) {
        d1.b_2.d(this, eventTime, decoderName);
    }

    /**
     * Unregisters this listener from the player and stops updating the text view.
     */
    public final void release() {
        // Unregister before stopping so no later event refreshes a stopped view.
        player.T().a0(this);

        s();
    }
}
