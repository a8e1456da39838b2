package app.media;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import u1.a0_2;
import u1.e0_2;
import u1.m0_2;
import u1.x_2;

/**
 * Forwards each event to every registered listener, in the order they were added. The
 * copy-on-write list lets listeners be added or cleared while an event is being delivered, and
 * that delivery still reaches the listeners present when it started.
 */
class ListenerMultiplexer implements m0_2 {

    private final List<m0_2> listeners;

    public ListenerMultiplexer() {
        listeners = new CopyOnWriteArrayList<>();
    }

    void addListener(m0_2 listener) {
        listeners.add(listener);
    }

    /**
     * After clear, events are still accepted but reach nobody.
     */
    void clear() {
        listeners.clear();
    }

    @Override
    public void B1(int windowIndex, e0_2.b_2 mediaPeriodId, a0_2 mediaLoadData) {
        for (m0_2 listener : listeners) {
            listener.B1(
                    windowIndex, mediaPeriodId, mediaLoadData);
        }
    }

    @Override
    public void I0(int windowIndex, e0_2.b_2 mediaPeriodId, x_2 loadEventInfo, a0_2 mediaLoadData) {
        for (m0_2 listener : listeners) {
            listener.I0(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
        }
    }

    @Override
    public void R(int windowIndex, e0_2.b_2 mediaPeriodId, x_2 loadEventInfo, a0_2 mediaLoadData) {
        for (m0_2 listener : listeners) {
            listener.R(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
        }
    }


    @Override
    public void Z0(int windowIndex, e0_2.b_2 mediaPeriodId, x_2 loadEventInfo, a0_2 mediaLoadData,
                   IOException error, boolean wasCanceled) {
        for (m0_2 listener : listeners) {
            listener.Z0(windowIndex, mediaPeriodId, loadEventInfo,
                    mediaLoadData, error, wasCanceled);
        }
    }

    @Override
    public void p(int windowIndex, e0_2.b_2 mediaPeriodId, x_2 loadEventInfo, a0_2 mediaLoadData) {
        for (m0_2 listener : listeners) {
            listener.p(windowIndex, mediaPeriodId,
                    loadEventInfo, mediaLoadData);
        }
    }

    @Override
    public void u0(int windowIndex, e0_2.b_2 mediaPeriodId, a0_2 mediaLoadData) {
        for (m0_2 listener : listeners) {
            listener.u0(windowIndex, mediaPeriodId, mediaLoadData);
        }
    }
}
