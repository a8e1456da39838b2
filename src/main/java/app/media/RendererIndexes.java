/*
 * Finds which renderer positions of an ExoPlayer handle audio, video and text, and caches them
 * until reset. findRendererIndexes takes the renderer count from the track selector's current
 * mapped track info and each renderer's type from the player. The getters then return the found
 * position or -1. Until a search succeeds, every getter returns -1.
 */
package app.media;

import android.util.Log;

import androidx.media3.common.C;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

/**
 * Looks up the audio, video and text renderer indexes of a player.
 */
class RendererIndexes {

    private static final String TAG = "kf.n";

    private final MappingTrackSelector trackSelector;

    private int videoRendererIndex;
    private int audioRendererIndex;
    private int textRendererIndex;

    /**
     * Set only after a full search. The exits for a null player and null track info leave it
     * false, so the next call searches again.
     */
    private boolean initialized;

    public RendererIndexes(MappingTrackSelector trackSelector) {
        this.videoRendererIndex = -1;
        this.audioRendererIndex = -1;
        this.textRendererIndex = -1;

        this.trackSelector = trackSelector;
    }

    /**
     * Forces the next findRendererIndexes call to search again.
     */
    public void reset() {
        this.initialized = false;
    }


    /**
     * Searches only once until reset() is called.
     */
    public void findRendererIndexes(ExoPlayer player) {
        if (initialized)
            return;

        // Cleared before the null checks, so a failed search never leaves indexes from an earlier
        // one.
        videoRendererIndex = -1;
        audioRendererIndex = -1;
        textRendererIndex = -1;

        if (player == null) {
            Log.e(TAG, "findRendererIndexes(): player == null -> can't look for renderer indexes");
            return;
        }

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            Log.e(TAG, "findRendererIndexes(): mappedTrackInfo == null -> can't look for renderer indexes");
            return;
        }

        // If two renderers share a type, the later index wins: audio renderers at 1 and 3 leave
        // audioRendererIndex at 3.
        for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
            int trackType = player.getRendererType(rendererIndex);
            switch (trackType) {
                case C.TRACK_TYPE_AUDIO:
                    audioRendererIndex = rendererIndex;
                    Log.d(TAG, "findRendererIndexes(): found audioRendererIndex = " + rendererIndex);
                    break;
                case C.TRACK_TYPE_VIDEO:
                    videoRendererIndex = rendererIndex;
                    Log.d(TAG, "findRendererIndexes(): found videoRendererIndex = " + rendererIndex);
                    break;
                case C.TRACK_TYPE_TEXT:
                    textRendererIndex = rendererIndex;
                    Log.d(TAG, "findRendererIndexes(): found textRendererIndex = " + rendererIndex);
                    break;
                default:
                    Log.d(TAG, "findRendererIndexes(): other renderer type at index " + rendererIndex);
            }
        }
        this.initialized = true;
    }


    public int getVideoRendererIndex() {
        return videoRendererIndex;
    }
    public int getAudioRendererIndex() {
        return audioRendererIndex;
    }
    public int getTextRendererIndex() {
        return textRendererIndex;
    }
    public boolean isInitialized() { return initialized; }

    /**
     * Maps a C.TRACK_TYPE value to its cached index. An unknown type and a type with no renderer
     * both give -1, so the result alone does not tell them apart.
     */
    public int getRendererIndex(int selectedRenderer) {
        int rendererIndex;
        switch (selectedRenderer) {
            case C.TRACK_TYPE_AUDIO:
                rendererIndex = getAudioRendererIndex(); break;
            case C.TRACK_TYPE_VIDEO:
                rendererIndex = getVideoRendererIndex(); break;
            case C.TRACK_TYPE_TEXT:
                rendererIndex = getTextRendererIndex(); break;
            default:
                Log.e(TAG, "selectTrack(): unknown rendererType = " + selectedRenderer + " provided, track not selected, returning false");
                rendererIndex = -1;
        }
        return rendererIndex;
    }
}
