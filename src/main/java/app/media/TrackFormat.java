/*
 * Holds a track's group index, track index and support flag, plus a lowercased label and type. It
 * compares equal to any Subtitle with the same label and type.
 */
package app.media;

import app.player.Subtitle;

class TrackFormat extends TrackSupport implements Subtitle {
    private final String label;
    private String type;

    TrackFormat(int groupIndex, int trackIndex, String label, String type, boolean isSupported) {
        super(groupIndex, trackIndex, isSupported);
        // Both strings are lowercased here, so a null label or type throws NullPointerException.
        this.label = label.toLowerCase();
        this.type = type.toLowerCase();
    }

    TrackFormat(String label, String type) {
        this(-1, -1, label, type, true);
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object trackFormat) {
        if (null == trackFormat) return false;
        if (trackFormat == this) return true;
        // Equality spans any Subtitle implementation but ignores the indexes and the support flag.
        // Two tracks from different groups with the same label and type are therefore equal.
        if (!(trackFormat instanceof Subtitle)) return false;

        return label.equals(((Subtitle) trackFormat).getLabel())
                && type.equals(((Subtitle) trackFormat).getType());
    }

    public void setType(String type) {
        // The value is stored as given, not lowercased. Because type takes part in equals,
        // changing it changes which tracks this one equals.
        this.type = type;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "{" + super.toString()
                + " - " + label + ", " + type + "}";
    }
}
