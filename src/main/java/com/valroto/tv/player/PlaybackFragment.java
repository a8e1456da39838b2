/*
 * Lets the injected presenter decide what happens to the entry from the activity's intent, and
 * acts on its answer. startPlayback starts ExoPlayerTV and, only the first time, wraps its player
 * in a VideoGlue bound to this fragment. showFallback pauses the player and opens
 * ErrorLayerActivity for a result; RESULT_OK runs the flow again, any other result closes the
 * activity.
 */
package com.valroto.tv.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.leanback.app.VideoFragment;
import androidx.leanback.app.VideoFragmentGlueHost;

import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata;
import com.valroto.tv.DetailsPrePlayback.DetailConstants;
import com.valroto.tv.player.error.ErrorLayerActivity;
import com.valroto.tv.playerv2.ExoPlayerTV;
import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

/**
 * The leanback playback screen of an event (entry in ENTRY_KEY of the hosting activity): its
 * presenter, injected for the PlaybackScope, runs the access flow; a granted stream plays under
 * VideoGlue's controls (+/-30 s, live, back to the start), any other answer opens the error layer,
 * whose reload runs the flow again.
 */
public class PlaybackFragment extends VideoFragment implements ContractPlayback.View, VideoGlue.ControlGlue {

    /**
     * Update period in milliseconds given to LeanbackPlayerAdapter for refreshing the playback
     * controls.
     */
    private static final int UPDATE_DELAY = 16;
    /**
     * Request code that lets onActivityResult tell the error layer's answer apart from others.
     */
    private static final int REQUEST_ERROR_LAYER = 1;

    @Inject
    ContractPlayback.Presenter presenter;

    private Entry entry;
    private ExoPlayerTV exoPlayerTV;
    private VideoGlue videoGlue;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the presenter exists before onCreate calls
        // runFlow.
        AndroidInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entry = getActivity().getIntent().getParcelableExtra(DetailConstants.ENTRY_KEY);
        // The player is built before the flow starts, because both presenter answers use it.
        exoPlayerTV = new ExoPlayerTV(getActivity(), null, entry);
        presenter.runFlow(entry);
    }

    @Override
    public void startPlayback(String url, ConcurrenceMetadata concurrenceMetadata) {
        // An answer that arrives after the fragment has left its activity is ignored.
        if (getActivity() == null) {
            return;
        }
        exoPlayerTV.play(url);
        // The glue is built once; a rerun after the error layer reuses it and only plays the new
        // URL.
        if (videoGlue == null) {
            videoGlue = new VideoGlue(getActivity(), new LeanbackPlayerAdapter(getActivity(), exoPlayerTV.getPlayer(), UPDATE_DELAY), entry);
            videoGlue.controlGlue = this;
            videoGlue.setHost(new VideoFragmentGlueHost(this));
            videoGlue.setTitle(entry.getTitle());
            videoGlue.setSubtitle(entry.getLabel());
        }
        videoGlue.playWhenPrepared();
    }

    @Override
    public void showFallback(String title, String description) {
        if (getActivity() == null) {
            return;
        }
        // The player is paused so nothing plays behind the error layer.
        exoPlayerTV.pause();
        Intent intent = new Intent(getActivity(), ErrorLayerActivity.class);
        intent.putExtra(ErrorLayerActivity.KEY_TITLE, title);
        intent.putExtra(ErrorLayerActivity.KEY_SUBTITLE, description);
        startActivityForResult(intent, REQUEST_ERROR_LAYER);
    }

    /** reload runs the access flow again; cancel leaves the screen */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ERROR_LAYER) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.runFlow(entry);
            } else {
                // Any result other than RESULT_OK, including back, closes the playback activity.
                getActivity().finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoGlue != null) {
            videoGlue.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter drops its view first, so a late access answer cannot reach this fragment
        // while the player is released.
        presenter.onDestroy();
        exoPlayerTV.release();
        super.onDestroy();
    }

    // ---- VideoGlue controls: the glue seeks by itself; nothing more to do here ----

    @Override
    public void onControlPlay() {
    }

    @Override
    public void onControlPause() {
    }

    @Override
    public void onControlRewindThirtySecond() {
    }

    @Override
    public void onControlForwardThirtySecond() {
    }

    @Override
    public void onControlGoToLive() {
    }

    @Override
    public void onControlBackToStart() {
    }
}
