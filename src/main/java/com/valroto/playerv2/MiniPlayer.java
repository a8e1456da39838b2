/*
 * Plays a live entry in the mini player. On init it reads the Entry and concurrency data from the
 * intent, starts ComscoreTracker tracking and, for channels that Tools reports as blocked or AFA,
 * opens an AfaVideo session, which is unblocked again on error, pause, reload, end and finish.
 * tryToReload re-authorizes the entry through Access and hands the resulting URL to the
 * subscriber. Timeline changes end playback once a wall-clock end date or the entry's duration is
 * passed, and a playing radio is shown as a radio view instead of the player.
 */
package com.valroto.playerv2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.multicamera.FeatureFlagMultiCam;
import com.valroto.olympics.playbackflowv2.modules.access.Access;
import com.valroto.olympics.playbackflowv2.modules.access.AccessResponse;
import com.valroto.olympics.playbackflowv2.modules.access.TracksAccess;
import com.valroto.olympics.radio.RadioManager;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.playerv2.Helpers.ComscoreTracker;
import com.valroto.playerv2.Helpers.HelperComscoreTracking;
import com.valroto.playerv2.data.MasterMetaData;
import com.valroto.playerv2.miniplayer.MiniPlayerService;
import com.valroto.playerv2.miniplayer.MiniPlayerSubscriber;
import com.valroto.playerv2.miniplayer.MiniPlayerView;
import com.valroto.playerv2.sharedPropieties.AnimationRadio.AnimationRadioListener;
import com.valroto.playerv2.sharedPropieties.AnimationRadio.AnimationRadioManager;
import com.valroto.playerv2.sharedPropieties.concurrency.AfaVideo;
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MiniPlayer extends MiniPlayerView implements AfaVideo.Callback, AnimationRadioListener {

    /**
     * Computed once in onInit; together with isOnAir it selects the wall-clock end check in
     * onTimelineChanged.
     */
    private boolean isPremiumAR = false;
    ConcurrenceMetadata concurrence;
    private long duration;
    /**
     * Snapshot of whether the entry was live when onInit ran; it is not refreshed later.
     */
    private boolean isOnAir;
    private boolean needConcurrency = false;
    /**
     * Null unless onInit or tryToReload created it; each use checks it for null first.
     */
    AfaVideo afaConcurrency;
    Entry entry;
    HelperComscoreTracking helperComscoreTracking;
    AnimationRadioManager animationRadioManager;
    RadioManager radioManager;

    @Override
    public void onError(Throwable throwable) {
        if (afaConcurrency != null) {
            afaConcurrency.unBlockSession();
        }
    }

    @Override
    public void onClick() {
        // Reuses the mini player's own intent, retargeted to PlayerActivity in a new task, and
        // adds the current position and a return flag before starting it; the mini player then
        // stops itself.
        getIntent().setClass(getApplicationContext(), PlayerActivity.class);
        getIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getIntent().putExtra("currentPositionMiniPlayer", getCurrentPosition());
        getIntent().putExtra("returnformminiplayer", true);
        startActivity(getIntent());
        stopSelf();
    }


    @Override
    public void tryToReload(MiniPlayerSubscriber miniPlayerSubscriber) {
        // Frees the current session before re-authorizing, so that onContinue can set up a fresh
        // one.
        if (afaConcurrency != null) {
            afaConcurrency.unBlockSession();
        }
        // Captured because inside the anonymous AccessResponse, "this" refers to the callback
        // rather than to the mini player.
        MiniPlayer currentActivity = this;

        new Access(new TracksAccess()).auth(this.entry, MasterBaseApplication.getContext(), new AccessResponse() {
            @Override
            public void onFallback(@NotNull FallbackCase fallbackCase, @Nullable String title, @Nullable String description) {
                if (afaConcurrency != null) {
                    afaConcurrency.unBlockSession();
                }
                // The subscriber receives only a generic Throwable; the fallback case, title and
                // description are not passed on.
                miniPlayerSubscriber.onErrorSubscriber(new Throwable("error"));
            }

            @Override
            public void onContinue(@NotNull String url, @Nullable ConcurrenceMetadata concurrenceMetadata) {
                if (concurrenceMetadata != null) {
                    // The entry is refreshed from MiniPlayerService's intent before any new
                    // session is built with it.
                    entry = MiniPlayerService.getIntent().getParcelableExtra("ENTRY");

                    // Load AFA again if needed
                    if(afaConcurrency == null){
                        // Uses the concurrence stored last, from the intent or from
                        // afaUpdateConcurrence.
                        afaConcurrency = new AfaVideo(getApplicationContext(), concurrence, currentActivity, entry);
                    }

                    // Update concurrency
                    afaConcurrency.onNewIntent(concurrenceMetadata);
                } else {
                    if (afaConcurrency != null) {
                        afaConcurrency.unBlockSession();
                    }
                }
                // Runs after either concurrency branch, so the subscriber gets the URL whether or
                // not a session was renewed.
                miniPlayerSubscriber.onSucces(url);
            }
        });

    }

    @Override
    public void onInit() {
        super.onInit();
        // The entry must be present, since its duration is read a few lines later without a null
        // check.
        entry = getIntent().getParcelableExtra("ENTRY");
        isPremiumAR = Tools.isChannelAFA(entry);
        ComscoreTracker.UxActive();
        // Runs after entry is set, so the lazily built tracking helper includes the entry's id,
        // title and channel in its metadata.
        getCurrentHelperComscoreTracking().startContentMetadata();
        isOnAir = LiveEventHolder.currentState(entry) == LiveEventHolder.States.LIVE;
        duration = entry.getDuration();
        concurrence = getIntent().getParcelableExtra("CONCURRENCE_DATA");

        if (Tools.blockChannel(entry, this) || Tools.isChannelAFA(entry)) {
            // Load AFA
            afaConcurrency = new AfaVideo(getApplicationContext(), concurrence, this, entry);
            afaConcurrency.init();
            afaConcurrency.callUpdateSession();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (afaConcurrency != null) {
            afaConcurrency.unBlockSession();
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
        super.onTimelineChanged(timeline, manifest, reason);

        // Live AFA events and multi-camera items end when the clock passes the entry's end date;
        // other content ends once the playback position exceeds the stored duration.
        if ((isPremiumAR && isOnAir) || FeatureFlagMultiCam.isCameraSelectedByItem(entry)) {
            if (System.currentTimeMillis() >= entry.getEndDateInMillis()) {
                // Routed through onPlayerStateChanged so the finish view appears just as it does
                // for a natural end.
                onPlayerStateChanged(false, Player.STATE_ENDED);
            }
        } else {
            if (getCurrentPosition() > duration) {
                onPlayerStateChanged(false, Player.STATE_ENDED);
            }
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        super.onPlayerStateChanged(playWhenReady, playbackState);
        if (playbackState == Player.STATE_ENDED) {
            showFinisEvent();
        }
    }

    public void showFinisEvent() {
        if (afaConcurrency != null) {
            afaConcurrency.unBlockSession();
        }

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = LayoutInflater.from(MiniPlayer.this).inflate(R.layout.mini_player_finish_event, null);
        // Shows the finish layout in place of the player and then releases the player.
        putView(view);
        releasePlayer();
    }

    @Override
    public View getFallback() {
        return null;
    }

    @Override
    public void afaReload() {
        // A reload request from the concurrency session is shown as an error with no detail.
        showError(null);
    }

    @Override
    public void afaUpdateConcurrence(ConcurrenceMetadata concurrenceMetadata) {
        // Stored so that tryToReload can build a new session with the latest metadata.
        this.concurrence = concurrenceMetadata;
    }

    @Override
    public void initializePlayer() {
        radioManager = RadioManager.with(getApplicationContext(), PlayerActivity.class, getIntent());
        // While the radio is playing, the radio view takes the player's place and the base
        // initializePlayer is skipped.
        if (radioManager.isPlaying()) {
            putView(generateRadioView());
        } else {
            super.initializePlayer();
        }
    }

    private View generateRadioView() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = LayoutInflater.from(MiniPlayer.this).inflate(R.layout.player_watch_listen, null);

        // Binds the animation to the content area and pause button of the inflated layout, with
        // this as the listener; resume starts it at once.
        animationRadioManager = new AnimationRadioManager(view, R.id.content, R.id.buttonPause, this);
        animationRadioManager.resume();

        return view;
    }

    @Override
    public void onPauseAnimationRadio() {

    }

    @Override
    public void onResumeAnimationRadio() {

    }

    @Override
    public void onFinish() {
        // Mirrors onInit: it ends the session, marks the UX inactive and stops the content
        // metadata started there.
        if (afaConcurrency != null) {
            afaConcurrency.unBlockSession();
        }
        ComscoreTracker.UxInactive();
        getCurrentHelperComscoreTracking().stopContentMetadata();
    }

    private HelperComscoreTracking getCurrentHelperComscoreTracking() {
        // Built once on first use, so later changes to entry don't reach its metadata.
        if (helperComscoreTracking == null) {
            helperComscoreTracking = new HelperComscoreTracking(MiniPlayer.this, getMetadata());
        }
        return helperComscoreTracking;
    }

    private MasterMetaData getMetadata() {
        MasterMetaData metadata = new MasterMetaData();
        // Video type, level, content type and DRM type are fixed to the live, basic and HLS values
        // whatever the entry is.
        metadata.setVideoType(MasterMetaData.VIDEO_TYPE.LIVE);
        metadata.setVideoLevel(MasterMetaData.VIDEO_LEVEL.BASIC);
        metadata.setContentType(MasterMetaData.CONTENT_TYPE.live);
        metadata.setDrmType(MasterMetaData.DRM_TYPE.HLS);

        if (getIntent() != null && getIntent().getData() != null) {
            metadata.setVideoPath(getIntent().getData().toString());
        }

        metadata.setDeck("");
        metadata.setSlug("event");
        // Entry fields are filled in only when an entry is set; duration is always "0", the
        // subtitle repeats the title, and the channel info must be non-null.
        if (this.entry != null) {
            metadata.setContentId(this.entry.getId());
            metadata.setTitle(this.entry.getTitle());
            metadata.setSubTitle(this.entry.getTitle());
            metadata.setDuration("0");
            metadata.setChannelName(entry.getChannelInfo().getDisplayName());
            metadata.setAuthLevel(this.entry.getAuthLevel());
        }
        return metadata;
    }
}
