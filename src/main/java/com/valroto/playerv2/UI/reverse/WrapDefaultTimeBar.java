/*
 * Every scrub listener is wrapped before DefaultTimeBar sees it, so listeners receive positions
 * clamped to realDuration. A map links each original listener to its wrapper so removal still
 * works. setDuration also stores the length locally, and onDraw uses it to place the cue-point
 * squares over the bar.
 */
package com.valroto.playerv2.UI.reverse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DefaultTimeBar whose bar may be longer than the stream: realDuration() is how far the stream
 * reaches, scrubbing stops there, and cue points (for instance the live edge) are drawn on the bar.
 */
public class WrapDefaultTimeBar extends DefaultTimeBar {

    /**
     * Horizontal inset, in dp, that onDraw takes off each side of the bar before placing cue
     * points.
     */
    private static final int SCRUBBER_PADDING_DP = 8;
    private static final int CUE_POINT_SIZE_DP = 4;

    /**
     * Cue positions in ms; values outside 0..duration are drawn at the nearest end.
     */
    private final List<Long> cuePoints = new ArrayList<>();
    private final Map<TimeBar.OnScrubListener, LimitedScrubListener> limitedListeners = new HashMap<>();
    private final Paint cuePointPaint = new Paint();
    private final float density;
    private long duration;

    public WrapDefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        cuePointPaint.setColor(Color.WHITE);
    }

    /**
     * How far the stream reaches, in ms; the bar's own duration unless a subclass says otherwise.
     */
    public long realDuration() {
        return duration;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
        super.setDuration(duration);
    }

    public void clearCuePoints() {
        cuePoints.clear();
        invalidate();
    }

    public void addCuePoint(long positionMs) {
        cuePoints.add(positionMs);
        invalidate();
    }

    @Override
    public void addListener(TimeBar.OnScrubListener listener) {
        LimitedScrubListener limited = new LimitedScrubListener(listener);
        // The wrapper is stored under the original listener so removeListener can find the object
        // actually registered.
        limitedListeners.put(listener, limited);
        super.addListener(limited);
    }

    @Override
    public void removeListener(TimeBar.OnScrubListener listener) {
        LimitedScrubListener limited = limitedListeners.remove(listener);
        // A listener that was never wrapped is passed through unchanged.
        super.removeListener(limited != null ? limited : listener);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A duration at or below zero would divide by zero below, so nothing is drawn.
        if (duration <= 0 || cuePoints.isEmpty()) {
            return;
        }
        float padding = SCRUBBER_PADDING_DP * density;
        float left = getPaddingLeft() + padding;
        float width = getWidth() - getPaddingRight() - padding - left;
        float half = CUE_POINT_SIZE_DP * density / 2;
        float centerY = getHeight() / 2f;
        for (long cuePoint : cuePoints) {
            // With density 2, no padding and width 200, left is 16 and width 168; a cue at 30000
            // of 60000 ms lands at x = 16 + 84 = 100 and is drawn as an 8 px square.
            float x = left + width * Math.min(Math.max(cuePoint, 0), duration) / duration;
            canvas.drawRect(x - half, centerY - half, x + half, centerY + half, cuePointPaint);
        }
    }

    /**
     * Passes scrub positions on, held within what the stream has reached.
     */
    private class LimitedScrubListener implements TimeBar.OnScrubListener {
        private final TimeBar.OnScrubListener listener;

        LimitedScrubListener(TimeBar.OnScrubListener listener) {
            this.listener = listener;
        }

        @Override
        public void onScrubStart(TimeBar timeBar, long position) {
            // realDuration is read on each event, so a subclass's shorter value applies at once;
            // with a 60-minute bar and realDuration of 45 minutes, a drag to 50 reports 45.
            listener.onScrubStart(timeBar, Math.min(position, realDuration()));
        }

        @Override
        public void onScrubMove(TimeBar timeBar, long position) {
            listener.onScrubMove(timeBar, Math.min(position, realDuration()));
        }

        @Override
        public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
            listener.onScrubStop(timeBar, Math.min(position, realDuration()), canceled);
        }
    }
}
