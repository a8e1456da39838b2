/*
 * Represents one video track by the MediaPlayer index, format and language held in MediaTrack.
 * Width and height come from the format and are 0 when there is none. equals compares index,
 * format, width and height; updateTracks uses it to decide whether to publish a new video list,
 * and setVideoTrack to find a track's position.
 */
package melvorix;

import android.media.MediaFormat;

import app.player.VideoSize;

import java.util.Objects;

public class VideoTrack extends MediaTrack implements VideoSize {
    VideoTrack(int index, MediaFormat mediaFormat,  String language) {
        super(index, mediaFormat, language);
    }

    @Override
    public int getWidth() {
        final MediaFormat mediaFormat = this.format;
        return mediaFormat != null ? mediaFormat.getInteger(MediaFormat.KEY_WIDTH) : 0;
    }

    @Override
    public int getHeight() {
        final MediaFormat mediaFormat = this.format;
        return mediaFormat != null ? mediaFormat.getInteger(MediaFormat.KEY_HEIGHT) : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (o == this) {
            return true;
        }

        if (!(o instanceof VideoTrack)) {
            return false;
        }

        // Two tracks with different indexes are unequal even when their formats and sizes match.
        VideoTrack track = (VideoTrack) o;
        return this.getIndex() == track.getIndex()
                && Objects.equals(this.format, track.format)
                && this.getWidth() == track.getWidth()
                && this.getHeight() == track.getHeight();
    }
}
