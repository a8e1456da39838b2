/*
 * Holds one program slot with its start and end times, title, id and position, plus a mutable
 * error flag.
 */
package com.weldelix.util.epg;

/**
 * A single program event
 */
public class EPGEvent {

    private final long start;
    private final long end;
    private final String title;
    private String id;
    /**
     * Index EPGContent uses to pick the item's matching EPG entry.
     */
    private final int pos;
    private boolean error;
    private boolean hasCatchUp;

    public EPGEvent(long start, long end, String title, String id, int pos, boolean error, boolean hasCatchUp) {
        this.start = start;
        this.end = end;
        this.title = title;
        this.id = id;
        this.pos = pos;
        this.error = error;
        this.hasCatchUp = hasCatchUp;
    }

    public int getPos() {
        return pos;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCurrent(long timestamp) {
        // Both ends are inclusive. With start 1000 and end 2000, both 1000 and 2000 count as
        // current, so back-to-back events are both current at their shared instant.
        return timestamp >= start && timestamp <= end;
    }

    public String getId() {return id; }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean getHasCatchUp() {
        return hasCatchUp;
    }
}
