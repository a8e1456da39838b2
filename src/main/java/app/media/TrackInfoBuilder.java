/*
 * Turns a player's Tracks into a TrackInfo. buildTracks walks the groups in order and sends each
 * audio, video or text group's tracks to the matching TrackInfo add method, along with the group's
 * position. It flags groups of type 4. findRendererIndexes must have filled rendererIndexes first,
 * because a missing renderer index makes the builder skip that kind of track entirely.
 */
package app.media;

import android.util.Log;

import androidx.media3.common.C;
import androidx.media3.common.Tracks;

import com.google.common.collect.ImmutableList;

class TrackInfoBuilder {
    private static final String TAG = "kf.h";

    /**
     * Read only for presence checks; the builder never calls findRendererIndexes itself.
     */
    private final RendererIndexes rendererIndexes;

    public TrackInfoBuilder(RendererIndexes rendererIndexes) {
        this.rendererIndexes = rendererIndexes;
    }


    private void addAudioTracks(TrackInfo trackInfo, Tracks.Group trackGroup, int groupIndex) {
        // This only checks that some audio renderer exists and does not match the group to it.
        // When the index is -1, every audio group is skipped and logged, once per group.
        if (rendererIndexes.getAudioRendererIndex() == -1) {
            Log.e(TAG, "addAudioTracks(): can't find audio renderer");
            return;
        }
        for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
            trackInfo.addAudioTrack(trackGroup, groupIndex, trackIndex);
        }
    }

    private void addTextTracks(TrackInfo trackInfo, Tracks.Group trackGroup, int groupIndex) {
        if (rendererIndexes.getTextRendererIndex() == -1) {
            Log.e(TAG, "addTextTracks(): can't find text renderer");
            return;
        }
        for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
            trackInfo.addSubtitleTrack(trackGroup, groupIndex, trackIndex);
        }
    }

    private void addVideoTracks(TrackInfo trackInfo, Tracks.Group trackGroup, int groupIndex) {
        if (rendererIndexes.getVideoRendererIndex() == -1) {
            Log.e(TAG, "addVideoTracks(): can't find video renderer");
            return;
        }
        for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
            trackInfo.addVideoTrack(trackGroup, groupIndex, trackIndex);
        }
    }


    public TrackInfo buildTracks(Tracks trackGroups) {
        Log.d(TAG, "buildTracks()");
        TrackInfo trackInfo = new TrackInfo();
        ImmutableList<Tracks.Group> trackGroupSet = trackGroups.getGroups();
        // groupIndex is the group's position in this getGroups list, and it is stored in each
        // track the group produces.
        for (int groupIndex = 0; groupIndex < trackGroupSet.size(); groupIndex++) {
            Tracks.Group trackGroup = trackGroupSet.get(groupIndex);
            int trackType = trackGroup.getType();
            switch (trackType) {
                case C.TRACK_TYPE_AUDIO:
                    addAudioTracks(trackInfo, trackGroup, groupIndex);
                    break;
                case C.TRACK_TYPE_VIDEO:
                    addVideoTracks(trackInfo, trackGroup, groupIndex);
                    break;
                case C.TRACK_TYPE_TEXT:
                    addTextTracks(trackInfo, trackGroup, groupIndex);
                    break;
                // Groups of type 4 add no tracks; they only set the flag.
                case 4:
                    trackInfo.hasEmbeddedOnlySubtitles = true;
                    break;
                // All other group types are ignored.
                default:
                    break;
            }
        }
        return trackInfo;
    }


}
