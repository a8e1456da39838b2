package app.media;

class TrackSupport {
    private final int trackType;
    private final int trackIndex;
    private final boolean supported;

    TrackSupport(int trackType, int trackIndex, boolean supported) {
        this.trackType = trackType;
        this.trackIndex = trackIndex;
        this.supported = supported;
    }

    /**
     * True when both are null, or when both have the same track type and index. The supported flag
     * is ignored.
     */
    public static boolean isSameTrack(TrackSupport track1, TrackSupport track2) {
        return track1 == null && track2 == null
                || (track1 != null && track2 != null && (track1.getTrackType() == track2.getTrackType() && track1.getTrackIndex() == track2.getTrackIndex()));
    }

    /**
     * Returns the supported flag passed at construction.
     */
    public boolean isSelected() {
        return supported;
    }

    public int getTrackType() {
        return trackType;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    @Override
    public String toString() {
        return "media track: " + trackType + '/' + trackIndex + " supported: " + supported;
    }
}
