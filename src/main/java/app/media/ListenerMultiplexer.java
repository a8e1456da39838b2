/*
 * Fans media source events out to any number of MediaSourceEventListener objects. addListener adds
 * listeners one at a time, and clear drops them all at once. Each overridden callback loops over
 * the list in the order listeners were added and calls the same method with the same arguments.
 * Events that this class does not override fall to the interface's defaults and are not forwarded.
 */
package app.media;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

class ListenerMultiplexer implements MediaSourceEventListener {

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so adding a listener or calling clear during
     * a dispatch does not throw ConcurrentModificationException. That dispatch finishes with the
     * old list.
     */
    private final List<MediaSourceEventListener> listeners;

    public ListenerMultiplexer() {
        listeners = new CopyOnWriteArrayList<>();
    }

    void addListener(MediaSourceEventListener listener) {
        // There is no duplicate check: a listener added twice receives each event twice.
        listeners.add(listener);
    }

    void clear() {
        listeners.clear();
    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        for (MediaSourceEventListener listener : listeners) {
            listener.onUpstreamDiscarded(
                    windowIndex, mediaPeriodId, mediaLoadData);
        }
    }

    @Override
    public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int retryCount) {
        // retryCount is forwarded unchanged. If one listener throws, the loop ends and later
        // listeners miss that event; the same holds for every method here.
        for (MediaSourceEventListener listener : listeners) {
            listener.onLoadStarted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, retryCount);
        }
    }

    @Override
    public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        for (MediaSourceEventListener listener : listeners) {
            listener.onLoadCanceled(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
        }
    }


    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
                   IOException error, boolean wasCanceled) {
        for (MediaSourceEventListener listener : listeners) {
            listener.onLoadError(windowIndex, mediaPeriodId, loadEventInfo,
                    mediaLoadData, error, wasCanceled);
        }
    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        for (MediaSourceEventListener listener : listeners) {
            listener.onLoadCompleted(windowIndex, mediaPeriodId,
                    loadEventInfo, mediaLoadData);
        }
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        for (MediaSourceEventListener listener : listeners) {
            listener.onDownstreamFormatChanged(windowIndex, mediaPeriodId, mediaLoadData);
        }
    }
}
