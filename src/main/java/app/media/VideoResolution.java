/*
 * Adds a width and height to the group index, track index and enabled flag that TrackSupport
 * takes, and exposes the size through the VideoSize getters.
 */
package app.media;

import app.player.VideoSize;

public class VideoResolution extends TrackSupport implements VideoSize {
    private final int height;
    private final int width;

    public VideoResolution(int width, int height, int groupIndex, int trackIndex, boolean isTrackEnable) {
        super(groupIndex, trackIndex, isTrackEnable);
        this.width = width;
        this.height = height;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override // Track
    public String toString() {
        // Nests the superclass text inside the braces; a 1280 by 720 track ends in "width: 1280
        // height: 720}".
        return "{" + super.toString() + " width: " + this.width + " height: " + this.height + '}';
    }
}
