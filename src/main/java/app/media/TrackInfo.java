/*
 * Collects the video, audio and subtitle tracks of the player's current tracks for display and
 * selection. TrackInfoBuilder calls one add method per track. The audio and subtitle adds mark
 * tracks that match an earlier one by appending a counter to the type. The video add skips tracks
 * with no height. The subtitle list starts with an off entry.
 */
package app.media;

import java.util.ArrayList;
import java.util.List;

import androidx.media3.common.Format;
import androidx.media3.common.Tracks;

class TrackInfo {
    /**
     * A single static instance, with label off and an empty type, shared by every TrackInfo.
     */
    private static final TrackFormat OFF_TRACK = new TrackFormat("off", "");

    public final List<VideoResolution> videoTracks;
    public final List<TrackFormatInfo> audioTracks;
    public final List<TrackFormat> subtitleTracks;
    /**
     * The builder sets this when it meets a group of type 4; otherwise it stays false.
     */
    public boolean hasEmbeddedOnlySubtitles = false;

    public TrackInfo() {
        this.videoTracks = new ArrayList<>();
        this.audioTracks = new ArrayList<>();
        this.subtitleTracks = new ArrayList<>();
        subtitleTracks.add(OFF_TRACK);
    }

    void addAudioTrack(Tracks.Group trackGroup, int groupIndex, int trackIndex) {
        Format format = trackGroup.getTrackFormat(trackIndex);
        boolean isSupported = trackGroup.isTrackSupported(trackIndex);
        TrackFormatInfo audioTrack = new TrackFormatInfo(groupIndex, trackIndex,
                PlaybackUtils.getLanguage(format),
                PlaybackUtils.getTrackType(format),
                PlaybackUtils.getLabel(format),
                isSupported);
        // Example: an audio track already listed with type stereo, and a new one equal to it by
        // TrackFormatInfo.equals, arrive. The loop renames the old one to stereo 1 and count
        // reaches 2, so the new one becomes stereo 2. With no match, count stays 1 and the type is
        // left alone.
        int count = 1;
        for (TrackFormatInfo track : audioTracks) {
            if (track.equals(audioTrack))
                track.setType(track.getType() + " " + count++);
        }
        if (count > 1)
            audioTrack.setType(audioTrack.getType() + " " + count);

        audioTracks.add(audioTrack);
    }

    void addSubtitleTrack(Tracks.Group trackGroup, int groupIndex, int trackIndex) {
        Format format = trackGroup.getTrackFormat(trackIndex);
        boolean isSupported = trackGroup.isTrackSupported(trackIndex);

        // The format's language becomes the label, which TrackFormat lowercases. Label and type
        // together decide the duplicate check below.
        TrackFormat subtitle = new TrackFormat(groupIndex, trackIndex,
                PlaybackUtils.getLanguage(format),
                PlaybackUtils.getTrackType(format),
                isSupported);
        int count = 1;
        for (TrackFormat s : subtitleTracks) {
            if (s.equals(subtitle))
                s.setType(s.getType() + " " + count++);
        }
        // If track already exists then add a numeric label to its type
        if (count > 1)
            subtitle.setType(subtitle.getType() + " " + count);

        subtitleTracks.add(subtitle);
    }

    void addVideoTrack(Tracks.Group trackGroup, int groupIndex, int trackIndex) {
        Format format = trackGroup.getTrackFormat(trackIndex);
        if (format.height == Format.NO_VALUE) {
            // skip formats whose value is unset (-1)
            return;
        }
        boolean isSupported = trackGroup.isTrackSupported(trackIndex);
        // Width is passed on as it is, since only a missing height causes a skip. Video tracks get
        // no duplicate check.
        VideoResolution track = new VideoResolution(format.width, format.height,
                groupIndex, trackIndex,
                isSupported);
        videoTracks.add(track);
    }

    @Override
    public String toString() {
        return "audioTracks: " + audioTracks
                + " subtitleTracks: " + subtitleTracks
                + " videoTracks: " + videoTracks;
    }
}
