/*
 * Immutable base holding a track's player index, format and language; AudioTrack reads the
 * protected fields directly.
 */
package melvorix;

import android.media.MediaFormat;

/**
 * A track of the platform MediaPlayer: its position in getTrackInfo (the index the player selects
 * by), its format and its language.
 */
public class MediaTrack {
    private final int index;
    protected final MediaFormat format;
    protected final String language;

    MediaTrack(int index, MediaFormat format, String language) {
        this.index = index;
        this.format = format;
        this.language = language;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        // Example: index 2 with language en prints as {2 - en, followed by the format's own string
        // and a closing brace.
        return "{" + index + " - " + language + ", " + format + "}";
    }
}
