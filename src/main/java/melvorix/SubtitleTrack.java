/*
 * Represents one subtitle track by the MediaPlayer index, format and language held in MediaTrack.
 * The label is the language, and the type is the format's MIME string, or empty when there is no
 * format. equals compares index, format, label and type, which lets updateTracks detect list
 * changes and selectSubtitle match a freshly built off entry.
 */
package melvorix;

import android.media.MediaFormat;

import app.player.Subtitle;

import java.util.Objects;

public class SubtitleTrack extends MediaTrack implements Subtitle {
    SubtitleTrack(int index, MediaFormat mediaFormat, String language) {
        super(index, mediaFormat, language);
    }

    @Override
    public String getType() {
        final MediaFormat mediaFormat = this.format;
        // The off entry has a null format and so reports an empty type.
        return mediaFormat != null ? mediaFormat.getString(MediaFormat.KEY_MIME) : "";
    }

    @Override
    public String getLabel() {
        return this.language;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (o == this) {
            return true;
        }

        if (!(o instanceof SubtitleTrack)) {
            return false;
        }

        SubtitleTrack track = (SubtitleTrack) o;
        return this.getIndex() == track.getIndex()
                && Objects.equals(this.format, track.format)
                && Objects.equals(this.getLabel(), track.getLabel())
                && Objects.equals(this.getType(), track.getType());
    }
}
