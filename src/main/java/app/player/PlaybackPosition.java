/*
 * Immutable triple of begin, position and end. The one-argument constructor sets begin and end to
 * 0, so new PlaybackPosition(500) means begin 0, position 500 and end 0.
 */
package app.player;

/**
 * A playback position with the window it lies in (begin and end), in the player's own units.
 */
public class PlaybackPosition {
    public final long begin;
    public final long position;
    public final long end;

    public PlaybackPosition(long position) {
        this(0, position, 0);
    }

    public PlaybackPosition(long begin, long position, long end) {
        this.begin = begin;
        this.position = position;
        this.end = end;
    }
}
