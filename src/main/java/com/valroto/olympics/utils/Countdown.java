/*
 * Runs a repeating callback on the main thread through one Handler. start() clears any pending
 * tick and posts the tick one interval ahead; the tick calls next() and then reposts itself, so
 * ticks chain until cancel() removes the pending one. Because next() runs before the repost, each
 * gap is the interval counted from the end of the previous next() call.
 */
package com.valroto.olympics.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A repeating timer on the main thread: after start, calls next() every interval until cancel.
 */
public class Countdown {

    public interface TimerResponses {
        void next();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TimerResponses responses;
    private final long interval;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            responses.next();
            handler.postDelayed(this, interval);
        }
    };

    /** the interval of the one-argument form: one minute, the refresh of the live lists */
    public static final int DEFAULT_INTERVAL = 60 * 1000;

    public Countdown(TimerResponses responses) {
        this(responses, DEFAULT_INTERVAL);
    }

    public Countdown(TimerResponses responses, int interval) {
        this(responses, (long) interval);
    }

    public Countdown(TimerResponses responses, long interval) {
        this.responses = responses;
        this.interval = interval;
    }

    /** Starts (or starts again) the ticks; the first comes one interval from now. */
    public void start() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, interval);
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }

    public static int SecondsToMilliseconds(int seconds) {
        return seconds * 1000;
    }

    /**
     * Converts through seconds: 2 minutes gives SecondsToMilliseconds(120), which gives 120000.
     */
    public static int getMinuteToMilliseconds(int minutes) {
        return SecondsToMilliseconds(minutes * 60);
    }
}
