/*
 * Declares two host queries: a playing flag and the display rectangle.
 */
package app.player2;

import android.graphics.Rect;

public interface PlayerHost {
    boolean isPlaying();
    Rect getDisplayRect();
}
