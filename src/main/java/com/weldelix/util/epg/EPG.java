/*
 * Custom View that draws a programme grid itself and scrolls by moving its own scroll offset, so
 * drawing and hit testing both add getScrollX and getScrollY to screen positions. Sizes are worked
 * out from the screen density in the constructor. Every time is mapped to an x through xOf,
 * relative to dayStart. A GestureDetector turns drags into clamped scrollTo calls and taps into
 * onTap, which reverses xOf to find the event under the finger. Callers set data with setEPGData
 * and then call recalculateAndRedraw.
 */
package com.weldelix.util.epg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * The programme grid: one row per channel (its name in a fixed left column), the day's events laid
 * out on a time line (half-hour marks on top), scrolled with the finger. A tap on a channel name or
 * on an event goes to the EPGClickListener.
 */
public class EPG extends View {

    /**
     * One half-hour in milliseconds. 48 of them span the day on the time line.
     */
    private static final long HALF_HOUR = 30 * 60 * 1000L;

    private final int rowHeight;
    private final int channelWidth;
    private final int timeBarHeight;
    /**
     * 4 dp per minute, so one half-hour column is 120 dp wide and a full day is 5760 dp.
     */
    private final float pxPerMinute;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A single Rect is reused for every shape in onDraw, so drawing allocates no new rectangles.
     */
    private final Rect rect = new Rect();
    private final GestureDetector gestures;

    private EPGData data;
    private EPGClickListener listener;
    private View header;
    private boolean format12;
    private int currentDay;
    private long dayStart;
    /**
     * -1 means no stored offset. recalculateAndRedraw uses these once and then resets them.
     */
    private int storedScrollX = -1;
    private int storedScrollY = -1;

    public EPG(Context context) {
        this(context, null);
    }

    public EPG(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and turned into pixels once. For example, density 2 gives 128 px
        // rows.
        rowHeight = Math.round(64 * density);
        channelWidth = Math.round(96 * density);
        timeBarHeight = Math.round(32 * density);
        pxPerMinute = 4 * density;
        text.setTextSize(13 * density);
        text.setColor(Color.WHITE);
        // Called here so dayStart is set to today's midnight before any drawing.
        setCurrentDay(0);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector deliver the later scroll and tap
                // events.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx and dy are the distance moved since the last call and are positive when the
                // finger moves left or up, so adding them makes the content follow the finger.
                // Clamping keeps the offset inside the grid.
                scrollTo(clamp(getScrollX() + Math.round(dx), maxScrollX()), clamp(getScrollY() + Math.round(dy), maxScrollY()));
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Content coordinates are passed for the row and time lookup. The raw screen x
                // tells whether the fixed channel column was hit.
                onTap(e.getX() + getScrollX(), e.getY() + getScrollY(), e.getX());
                return true;
            }
        });
    }

    public void setEPGClickListener(EPGClickListener listener) {
        this.listener = listener;
    }

    /** Hours as 1-12 with am/pm instead of 0-23. */
    public void setFormat12(boolean format12) {
        this.format12 = format12;
    }

    /** A scroll offset to restore on the next redraw; -1 for none. */
    public void setStoreScroll(int scrollX, int scrollY) {
        storedScrollX = scrollX;
        storedScrollY = scrollY;
    }

    /** The filter bar above the grid: it is hidden while the grid is scrolled down. */
    public void setHeader(View header) {
        this.header = header;
    }

    /** Days from today (0 = today) that the time line shows. */
    public void setCurrentDay(int currentDay) {
        this.currentDay = currentDay;
        // Worked out from the current clock in the default time zone on every call.
        dayStart = new DateTime().withTimeAtStartOfDay().plusDays(currentDay).getMillis();
    }

    public void setEPGData(EPGData data, int currentDay) {
        this.data = data;
        setCurrentDay(currentDay);
    }

    /**
     * Scrolls to the stored offset, or else to now (today) or the start of the day, and redraws.
     */
    public void recalculateAndRedraw(boolean withAnimation) {
        int x;
        int y = 0;
        // A stored offset takes priority and is used only once. A stored y below zero becomes 0.
        if (storedScrollX >= 0) {
            x = storedScrollX;
            y = Math.max(0, storedScrollY);
            storedScrollX = -1;
            storedScrollY = -1;
        } else if (currentDay == 0) {
            // Places half an hour before now just right of the channel column. Subtracting
            // channelWidth removes the column offset that xOf adds.
            x = xOf(System.currentTimeMillis() - HALF_HOUR) - channelWidth;
        } else {
            x = 0;
        }
        scrollTo(clamp(x, maxScrollX()), clamp(y, maxScrollY()));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (header != null) header.setVisibility(t > 0 ? GONE : VISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getScrollX();
        int top = getScrollY();
        int count = data == null ? 0 : data.getChannelCount();
        long now = System.currentTimeMillis();
        for (int c = 0; c < count; c++) {
            int rowTop = timeBarHeight + c * rowHeight;
            // Rows lying fully outside the visible band are skipped. rowTop counts from below the
            // time bar, matching the way onTap counts rows.
            if (rowTop + rowHeight < top || rowTop > top + getHeight()) continue;
            for (EPGEvent event : data.getEvents(c)) {
                // An event's left side starts no further left than the channel column, and its
                // right side is shortened by 2 px to leave a gap. An event that ends before the
                // visible start gives an empty rect, which is skipped below.
                rect.set(Math.max(xOf(event.getStart()), left + channelWidth), rowTop + 2, xOf(event.getEnd()) - 2, rowTop + rowHeight - 2);
                if (rect.right <= rect.left) continue;
                // The event running at the current time gets a different fill from the other
                // events.
                fill.setColor(event.isCurrent(now) ? 0xff3a3a5a : 0xff26262e);
                canvas.drawRect(rect, fill);
                drawText(canvas, event.getTitle(), rect);
            }
            // The channel cell is drawn after its events, at the scrolled left edge, so it stays
            // fixed on screen over them.
            rect.set(left, rowTop + 2, left + channelWidth - 2, rowTop + rowHeight - 2);
            fill.setColor(0xff1c1c22);
            canvas.drawRect(rect, fill);
            drawText(canvas, data.getChannel(c).getName(), rect);
        }
        // The time bar is drawn after the rows, at the scrolled top, so it stays pinned and covers
        // rows that scroll under it.
        rect.set(left, top, left + getWidth(), top + timeBarHeight);
        fill.setColor(0xff101014);
        canvas.drawRect(rect, fill);
        // Draws one label per half hour and skips labels hidden by the channel column or beyond
        // the right edge. With format12, a label reads like "1:30 PM".
        for (long t = dayStart; t < dayStart + 48 * HALF_HOUR; t += HALF_HOUR) {
            int x = xOf(t);
            if (x < left + channelWidth || x > left + getWidth()) continue;
            canvas.drawText(DateTimeFormat.forPattern(format12 ? "h:mm a" : "HH:mm").print(t), x + 4, top + timeBarHeight * 0.7f, text);
        }
        // The red now line is drawn only for today and runs the full visible height.
        if (currentDay == 0) {
            fill.setColor(Color.RED);
            int x = xOf(now);
            canvas.drawRect(x - 1, top, x + 1, top + getHeight(), fill);
        }
    }

    private void drawText(Canvas canvas, String value, Rect box) {
        if (TextUtils.isEmpty(value)) return;
        // The text is cut with an ellipsis to the box width, leaving 4 px of padding on each side.
        CharSequence shown = TextUtils.ellipsize(value, new android.text.TextPaint(text), box.width() - 8, TextUtils.TruncateAt.END);
        // Adding a third of the text size to the box centre puts the baseline so the text sits
        // roughly centred.
        canvas.drawText(shown, 0, shown.length(), box.left + 4, box.exactCenterY() + text.getTextSize() / 3, text);
    }

    private void onTap(float x, float y, float screenX) {
        // Needs a listener and data. y is in content coordinates, so rows are counted downward
        // from timeBarHeight.
        if (listener == null || data == null || y < timeBarHeight) return;
        // For example, with 128 px rows and a 64 px bar, y 300 gives (300-64)/128, which is
        // channel 1.
        int channel = (int) ((y - timeBarHeight) / rowHeight);
        if (channel >= data.getChannelCount()) return;
        // The channel column stays fixed on screen, so this test uses the screen x and not the
        // scrolled one.
        if (screenX < channelWidth) {
            listener.onChannelClicked(channel, data.getChannel(channel));
            return;
        }
        // Reverses xOf. For example, with 8 px per minute and a 192 px column, x 432 gives
        // (432-192)/8, which is 30 minutes after dayStart.
        long time = dayStart + (long) ((x - channelWidth) / pxPerMinute * 60000);
        long now = System.currentTimeMillis();
        for (int e = 0; e < data.getEvents(channel).size(); e++) {
            EPGEvent event = data.getEvent(channel, e);
            // Start is inclusive and end is exclusive, so a tap exactly on a boundary picks the
            // later event. Only the first match is reported.
            if (event.getStart() <= time && time < event.getEnd()) {
                listener.onEventClicked(channel, e, event, event.isCurrent(now), event.isError());
                return;
            }
        }
    }

    private int xOf(long time) {
        // For example, at density 2 (8 px per minute and a 192 px column), one hour after dayStart
        // maps to 192 + 60*8 = 672.
        return channelWidth + Math.round((time - dayStart) / 60000f * pxPerMinute);
    }

    private int maxScrollX() {
        // The grid scrolls until the end of the day reaches the right edge. A day narrower than
        // the view allows no horizontal scroll.
        return Math.max(0, xOf(dayStart + 48 * HALF_HOUR) - getWidth());
    }

    private int maxScrollY() {
        int count = data == null ? 0 : data.getChannelCount();
        // The content height is the bar plus all rows. For example, 10 rows of 128 px, a 64 px bar
        // and a 1000 px view give 344.
        return Math.max(0, timeBarHeight + count * rowHeight - getHeight());
    }

    private static int clamp(int value, int max) {
        // Limits the value to the range 0 to max, so a max of 0 pins the offset at 0.
        return Math.max(0, Math.min(value, max));
    }
}
