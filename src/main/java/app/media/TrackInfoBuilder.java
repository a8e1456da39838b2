package app.media;

import android.util.Log;

import qd.t_2;

import t0.u0_2;

/**
 * Sorts the track groups of a player into a TrackInfo by type, skipping any type whose renderer
 * index was not found.
 */
class TrackInfoBuilder {
    private static final String TAG = "kf.h";

    private final RendererIndexes rendererIndexes;

    public TrackInfoBuilder(RendererIndexes rendererIndexes) {
        this.rendererIndexes = rendererIndexes;
    }


    /**
     * A missing audio renderer index (-1) leaves the audio list empty rather than failing.
     */
    private void addAudioTracks(TrackInfo trackInfo, u0_2.a_2 trackGroup, int groupIndex) {
        if (rendererIndexes.getAudioRendererIndex() == -1) {
            Log.e(TAG, "addAudioTracks(): can't find audio renderer");
            return;
        }
        for (int trackIndex = 0; trackIndex < trackGroup.a; trackIndex++) {
            trackInfo.addAudioTrack(trackGroup, groupIndex, trackIndex);
        }
    }

    private void addTextTracks(TrackInfo trackInfo, u0_2.a_2 trackGroup, int groupIndex) {
        if (rendererIndexes.getTextRendererIndex() == -1) {
            Log.e(TAG, "addTextTracks(): can't find text renderer");
            return;
        }
        for (int trackIndex = 0; trackIndex < trackGroup.a; trackIndex++) {
            trackInfo.addSubtitleTrack(trackGroup, groupIndex, trackIndex);
        }
    }

    private void addVideoTracks(TrackInfo trackInfo, u0_2.a_2 trackGroup, int groupIndex) {
        if (rendererIndexes.getVideoRendererIndex() == -1) {
            Log.e(TAG, "addVideoTracks(): can't find video renderer");
            return;
        }
        for (int trackIndex = 0; trackIndex < trackGroup.a; trackIndex++) {
            trackInfo.addVideoTrack(trackGroup, groupIndex, trackIndex);
        }
    }


    /**
     * groupIndex is the position in the group set and is stored with each track, so this order
     * must match the set used later when a track is selected. Type 4 groups add no tracks and only
     * set the embedded-only subtitle flag. Other types are ignored.
     */
    public TrackInfo buildTracks(u0_2 trackGroups) {
        Log.d(TAG, "buildTracks()");
        TrackInfo trackInfo = new TrackInfo();
        t_2<u0_2.a_2> trackGroupSet = trackGroups.a();
        for (int groupIndex = 0; groupIndex < trackGroupSet.size(); groupIndex++) {
            u0_2.a_2 trackGroup = trackGroupSet.get(groupIndex);
            int trackType = trackGroup.c();
            switch (trackType) {
                case 1:
                    addAudioTracks(trackInfo, trackGroup, groupIndex);
                    break;
                case 2:
                    addVideoTracks(trackInfo, trackGroup, groupIndex);
                    break;
                case 3:
                    addTextTracks(trackInfo, trackGroup, groupIndex);
                    break;
                case 4:
                    trackInfo.hasEmbeddedOnlySubtitles = true;
                    break;
                default:
                    break;
            }
        }
        return trackInfo;
    }


}
