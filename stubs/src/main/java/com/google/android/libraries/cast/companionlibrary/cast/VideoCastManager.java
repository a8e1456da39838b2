/*
 * Consumers added here are only stored and never called back, because this manager has no
 * connection or route events to report.
 */
package com.google.android.libraries.cast.companionlibrary.cast;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cast Companion Library's VideoCastManager (CCL 2.x is not served by Maven
 * Central): only the members the player calls. It keeps the registered consumers and the UI
 * counter; no cast session is ever made, so no route is available.
 */
public class VideoCastManager {
    private static VideoCastManager sInstance;
    private final List<VideoCastConsumerImpl> videoConsumers = new ArrayList<>();
    private final List<VideoCastConsumerImpl> baseConsumers = new ArrayList<>();
    private int uiCounter;

    /**
     * This creates the instance on first use; the library's getInstance throws
     * IllegalStateException unless initialize was called first.
     */
    public static synchronized VideoCastManager getInstance() {
        if (sInstance == null) {
            sInstance = new VideoCastManager();
        }
        return sInstance;
    }

    public synchronized void addVideoCastConsumer(VideoCastConsumerImpl listener) {
        if (listener != null && !videoConsumers.contains(listener)) {
            videoConsumers.add(listener);
        }
    }

    public synchronized void removeVideoCastConsumer(VideoCastConsumerImpl listener) {
        videoConsumers.remove(listener);
    }

    public synchronized void addBaseCastConsumer(VideoCastConsumerImpl listener) {
        if (listener != null && !baseConsumers.contains(listener)) {
            baseConsumers.add(listener);
        }
    }

    public synchronized void removeBaseCastConsumer(VideoCastConsumerImpl listener) {
        baseConsumers.remove(listener);
    }

    public synchronized void incrementUiCounter() {
        uiCounter++;
    }

    public synchronized void decrementUiCounter() {
        if (uiCounter > 0) {
            uiCounter--;
        }
    }

    public void addMediaRouterButton(MediaRouteButton button) {
    }

    public boolean isAnyRouteAvailable() {
        return false;
    }

    public boolean isConnected() {
        return false;
    }
}
