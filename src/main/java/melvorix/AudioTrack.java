/*
 * Wraps a MediaPlayer track as an app Track, taking its type from the format's MIME key and both
 * its label and its language from the stored language.
 */
package melvorix;

import android.media.MediaFormat;

import app.player.Track;

import java.util.Objects;

/**
 * Audio track entry; its label and language are the track language and its type the MIME type.
 */
public class AudioTrack extends MediaTrack implements Track {
    AudioTrack(int index, MediaFormat mediaFormat, String language) {
        super(index, mediaFormat, language);
    }

    /**
     * Every track the MediaPlayer lists can be played.
     */
    @Override
    public boolean isSelected() {
        return true;
    }

    @Override
    public String getType() {
        final MediaFormat mediaFormat = this.format;
        // A null format gives an empty string rather than null.
        return mediaFormat != null ? mediaFormat.getString(MediaFormat.KEY_MIME) : "";
    }

    @Override
    public String getLabel() {
        return this.language;
    }

    @Override
    public String getLanguage() {
        return this.language;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AudioTrack)) {
            return false;
        }
        AudioTrack track = (AudioTrack) o;
        return this.getIndex() == track.getIndex()
                && Objects.equals(this.format, track.format)
                && Objects.equals(this.language, track.language);
    }

    @Override
    public int hashCode() {
        // Hashes index and language only; tracks that are equal share both, so the equals and
        // hashCode contract holds and a format difference only costs a hash collision.
        return Objects.hash(getIndex(), language);
    }
}
