/*
 * Holds a track's group index, track index and supported flag. isSameTrack compares two tracks by
 * position only.
 */
package app.media;

class TrackSupport {
    private final int groupIndex;
    private final int trackIndex;
    private final boolean supported;

    TrackSupport(int groupIndex, int trackIndex, boolean supported) {
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
        this.supported = supported;
    }

    /**
     * True when both are null, or when both have the same group and track index. The supported flag
     * is ignored.
     */
    public static boolean isSameTrack(TrackSupport track1, TrackSupport track2) {
        // Two nulls count as the same track, and one null with one non-null does not.
        return track1 == null && track2 == null
                || (track1 != null && track2 != null && (track1.getGroupIndex() == track2.getGroupIndex() && track1.getTrackIndex() == track2.getTrackIndex()));
    }

    /**
     * Returns the supported flag given at construction.
     */
    public boolean isSelected() {
        return supported;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    @Override
    public String toString() {
        // Example: group 1, track 2 and supported true give "media track: 1/2 supported: true".
        return "media track: " + groupIndex + '/' + trackIndex + " supported: " + supported;
    }
}
