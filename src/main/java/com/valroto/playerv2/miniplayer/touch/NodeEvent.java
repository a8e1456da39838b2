/*
 * An immutable record of one touch sample, with all three values fixed by the constructor. The
 * coordinates are boxed Double, so a null passed in is kept and returned as is.
 */
package com.valroto.playerv2.miniplayer.touch;

/**
 * One touch sample: the window position and the event time in milliseconds.
 */
public class NodeEvent {
    private Double x;
    private Double y;
    private long time;

    public NodeEvent(Double x, Double y, long time) {
        this.x = x;
        this.y = y;
        this.time = time;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public long getTime() {
        return time;
    }
}
