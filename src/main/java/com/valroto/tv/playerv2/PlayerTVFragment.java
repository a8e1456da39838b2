/*
 * Reads the event, the granted URL and the concurrency data from the activity's intent and starts
 * ExoPlayerTV at once. It then builds the side panels through SideController, depending on whether
 * the event has cameras and a stats id. AfaVideo, when created, follows the fragment's resume,
 * pause and view destruction, and calls back on a lost lock or new concurrency data. A camera
 * change goes through DetailFallbackModel, whose onSuccess swaps the new URL into the same player
 * and refreshes the panels. A fallback, a lost lock or another event opens
 * DetailFallbackTVActivity and finishes this activity.
 */
package com.valroto.tv.playerv2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.playerv2.UI.reverse.SeekBarReverse;
import com.valroto.playerv2.sharedPropieties.concurrency.AfaVideo;
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata;
import com.valroto.tv.DetailsPrePlayback.DetailConstants;
import com.valroto.tv.detailFallback.DetailFallbackModel;
import com.valroto.tv.detailFallback.DetailFallbackTVActivity;
import com.valroto.tv.detailFallback.adapters.AdapterLiveEvents;
import com.valroto.tv.multicamara.adapters.ClickListListenerCamera;
import com.valroto.tv.statistics.Callback;
import com.valroto.tv.utils.sides.SideCameras;
import com.valroto.tv.utils.sides.SideExoControl;
import com.valroto.tv.utils.sides.SideStatistics;
import com.valroto.tv.utils.sides.cores.SideController;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The TV player: plays the stream that the access flow granted for the event, with the bottom
 * controller (play/pause, live, start over, the other live events), the cameras panel on the right
 * (multicam events) and the statistics panel on the left (events with a match). A concurrency-locked
 * channel keeps its lock while playing; losing it stops playback. Another camera runs the access flow
 * again before it plays; another event opens its detail, which checks access first.
 */
public class PlayerTVFragment extends Fragment implements AdapterLiveEvents.OnClickLiveEvent, ClickListListenerCamera,
        Callback.CallbackViews, AfaVideo.Callback, DetailFallbackModel.PlaybackFlowCallback {

    /**
     * liveCamera changes the selected camera on this same object, so that changed entry is what
     * changeEntry and the panels receive afterwards.
     */
    private Entry entry;
    /**
     * Taken from the intent and replaced by afaUpdateConcurrence; only its value at start decides
     * whether an AfaVideo is made.
     */
    private ConcurrenceMetadata concurrence;
    private ExoPlayerTV exoPlayerTV;
    /**
     * Null for channels without a lock or when the intent carried no concurrency data; every use
     * checks for null first.
     */
    private AfaVideo afaVideo;
    private SideController sideController;
    private DetailFallbackModel flowModel;

    private PlayerView playerView;
    private SideCameras sideCameras;
    private SideStatistics sideStatistics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_tv, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intent intent = requireActivity().getIntent();
        entry = intent.getParcelableExtra(DetailConstants.ENTRY_KEY);
        String url = intent.getStringExtra(DetailConstants.URL_KEY);
        concurrence = intent.getParcelableExtra(DetailConstants.CONCURRENCE_KEY);

        playerView = view.findViewById(R.id.player_view);
        sideCameras = view.findViewById(R.id.side_cameras);
        sideStatistics = view.findViewById(R.id.side_statistics);
        TextView eventTag = view.findViewById(R.id.eventTag);
        ImageButton btnStartOver = view.findViewById(R.id.btnStartOver);
        ImageButton btnPlayPause = view.findViewById(R.id.btnPlayPause);
        Button btnLive = view.findViewById(R.id.btnLive);
        SeekBarReverse progressBar = view.findViewById(R.id.progressBarPlayer);
        NestedScrollView bottomScroll = view.findViewById(R.id.scrollPlayer);
        // The entry is read from the intent without a null check, so the activity must be started
        // with ENTRY_KEY set.
        eventTag.setText(entry.getTitle());

        exoPlayerTV = new ExoPlayerTV(getContext(), playerView, entry);
        exoPlayerTV.play(url);

        // the concurrency lock of blocked or AFA channels
        if (concurrence != null && (Tools.blockChannel(entry, getContext()) || Tools.isChannelAFA(entry))) {
            afaVideo = new AfaVideo(getContext(), concurrence, this, entry);
            afaVideo.init();
        }

        // The cameras panel needs the multicam flag and at least one camera, so a multicam event
        // with a null or empty list hides it. The statistics panel only needs a non-null stats id.
        boolean hasCamera = entry.multicam && entry.getCameras() != null && !entry.getCameras().isEmpty();
        boolean hasResult = entry.getStatsid() != null;
        sideController = new SideController(sideCameras,
                new SideExoControl(playerView, progressBar, btnStartOver, btnPlayPause, btnLive, bottomScroll),
                sideStatistics, eventTag, this, getContext(), hasCamera, hasResult);
        sideController.initLiveEvents(view.findViewById(R.id.event_zapping), view.findViewById(R.id.rvLiveEvents), entry);

        if (hasCamera) {
            sideCameras.init(entry, (RecyclerView) view.findViewById(R.id.listCameras), getLifecycle(), this, this);
            // The panel reports whether it is on screen to showView, which blocks or frees the
            // bottom controller.
            sideCameras.setCallbackShow(this);
        } else {
            sideCameras.setVisibility(View.GONE);
        }
        if (hasResult) {
            sideStatistics.init(entry, getChildFragmentManager(), getLifecycle());
        } else {
            sideStatistics.setVisibility(View.GONE);
        }

        btnPlayPause.setOnClickListener(v -> {
            if (exoPlayerTV.isPlaying()) {
                exoPlayerTV.pause();
            } else {
                exoPlayerTV.resume();
            }
        });
        btnLive.setOnClickListener(v -> {
            Player player = exoPlayerTV.getPlayer();
            if (player != null) {
                // Moves to the current item's default position, which for a live stream is the
                // live edge.
                player.seekToDefaultPosition();
            }
        });
        btnStartOver.setOnClickListener(v -> {
            Player player = exoPlayerTV.getPlayer();
            // An unknown duration comes back as C.TIME_UNSET, which is negative, so the button
            // does nothing until the window's length is known.
            if (player != null && player.getDuration() > 0) {
                // start date is in seconds; the live window ends now
                long sinceStart = System.currentTimeMillis() - entry.getStartDate() * 1000L;
                // The live window ends now, so its start lies one duration before now. Example: a
                // 60-minute window (3,600,000 ms) on an event that began 20 minutes ago gives
                // sinceStart 1,200,000 and a seek to 2,400,000 ms. An event that began 90 minutes
                // ago gives a negative position, clamped to 0, the oldest point the window keeps.
                player.seekTo(Math.max(0, player.getDuration() - sinceStart));
            }
        });

        // The model answers every runFlow through onSuccess or onFallback below.
        flowModel = new DetailFallbackModel();
        flowModel.init(this);
    }

    public void dispatchKeyEvent(KeyEvent event) {
        if (sideController != null) {
            sideController.dispatchKeyEvent(event);
        }
    }

    /** true when nothing was open, so the activity may leave */
    public boolean backPressed() {
        // A null controller means the view was never built, so back leaves at once.
        return sideController == null || sideController.backPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume always sets play-when-ready, so playback the user paused before leaving the
        // screen starts again on return.
        exoPlayerTV.resume();
        if (afaVideo != null) {
            afaVideo.onResume();
        }
    }

    @Override
    public void onPause() {
        exoPlayerTV.pause();
        if (afaVideo != null) {
            afaVideo.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (afaVideo != null) {
            afaVideo.unBlockSession();
            afaVideo.destroyPendingThreads();
        }
        // The lock is given up before the player is freed. mEntry is then cleared so that code
        // reading it no longer sees the closed event.
        exoPlayerTV.release();
        ExoPlayerTV.mEntry = null;
        super.onDestroyView();
    }

    // ---- side panels ----

    /** the cameras panel is on screen: the bottom controller stays closed meanwhile */
    @Override
    public void showView(boolean visible) {
        // The identifiers blockControlls and unBlockControlls are used as SideController names
        // them.
        if (visible) {
            sideController.blockControlls();
        } else {
            sideController.unBlockControlls();
        }
    }

    /** another camera of the event: it plays once the access flow grants its stream */
    @Override
    public void liveCamera(int position) {
        // The camera index is stored on the entry before the flow runs, so both the flow and the
        // later onSuccess see the new camera.
        entry.setCamSelected(position);
        flowModel.runFlow(entry);
    }

    /** another live event: its detail checks access before it plays */
    @Override
    public void onLiveEventSelected(Entry selected) {
        Intent intent = new Intent(getActivity(), DetailFallbackTVActivity.class);
        intent.putExtra(DetailConstants.ENTRY_KEY, selected);
        startActivity(intent);
        // Finishing takes the player off the back stack, so back from the detail does not return
        // here. onDestroyView then frees the player and the lock.
        requireActivity().finish();
    }

    // ---- access flow of a camera change ----

    @Override
    public void onSuccess(String url, ConcurrenceMetadata concurrenceMetadata, Result result) {
        // A flow answer can arrive after the fragment has left its activity; it is then dropped.
        if (!isAdded()) {
            return;
        }
        if (afaVideo != null && concurrenceMetadata != null) {
            // When the flow brings concurrency data, the running lock receives it through
            // onNewIntent.
            afaVideo.onNewIntent(concurrenceMetadata);
        }
        exoPlayerTV.changeEntry(entry, url);
        // The panels are rebuilt for the entry's new camera with the same camera and statistics
        // flags as before.
        sideController.newEntry(entry, sideController.getShowCamera(), sideController.getHasResult());
    }

    /** the camera is not granted: the event's detail shows why */
    @Override
    public void onFallback(FallbackCase fallbackCase, String keyThePlatform, Result result, String codeError) {
        if (isAdded()) {
            onLiveEventSelected(entry);
        }
    }

    // ---- concurrency lock ----

    /** the lock was lost: playback stops and the detail runs the access flow again */
    @Override
    public void afaReload() {
        if (isAdded()) {
            // Pausing stops the stream at once; the player itself is freed when finish destroys
            // the view.
            exoPlayerTV.pause();
            onLiveEventSelected(entry);
        }
    }

    @Override
    public void afaUpdateConcurrence(ConcurrenceMetadata concurrenceMetadata) {
        concurrence = concurrenceMetadata;
    }
}
