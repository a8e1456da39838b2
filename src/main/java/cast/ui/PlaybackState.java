/*
 * Mutable snapshot of position, duration, buffered amount, volume, maximum volume and playing
 * flag, compared field by field.
 */
package cast.ui;

import com.google.android.gms.common.internal.Objects;

public final class PlaybackState {
    public int position;
    public int duration;
    public int buffered;
    public int volume;
    public int maxVolume;

    public boolean playing;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlaybackState)) {
            return false;
        }
        PlaybackState playbackState = (PlaybackState) o;
        boolean equal = false;

        // Equal only when all six fields match.
        if (position == playbackState.position && duration == playbackState.duration && buffered == playbackState.buffered && volume == playbackState.volume && maxVolume == playbackState.maxVolume && playing == playbackState.playing) {
            equal = true;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // Hashes the same six fields that equals compares, so equal states give equal hashes.
        return Objects.hashCode(position, duration, buffered, volume, maxVolume, playing);
    }
}
