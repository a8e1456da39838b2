/*
 * Width and height of one available video resolution.
 */
package app.player;

public interface VideoSize {
    int getWidth();
    int getHeight();
}
