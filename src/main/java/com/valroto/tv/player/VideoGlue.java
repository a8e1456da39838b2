/*
 * Leanback banner control glue over an ExoPlayer adapter that adds four actions: thirty-second
 * rewind, thirty-second forward, jump to live, and jump to event start. Clicks on those four
 * actions go to dispatchAction, and all other actions fall through to the base glue. Each of these
 * actions seeks the player, sends a Firehose tracking event for the entry when one is present,
 * then notifies the ControlGlue listener. The public listener field is dereferenced without a null
 * check in rewind, fastForward, goToLive and goToInitEvent, so it must be set before those actions
 * run; play and pause skip tracking and the callback while it is null.
 */
package com.valroto.tv.player;

import android.content.Context;
import android.os.Build;
import androidx.leanback.media.PlaybackBannerControlGlue;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.PlaybackControlsRow;

import com.valroto.olympics.utils.services.firehose.AWSFireHose;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.tv.player.rows.CustomPlaybackControlsRow;
import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter;

import java.util.concurrent.TimeUnit;

public class VideoGlue extends PlaybackBannerControlGlue<LeanbackPlayerAdapter> {

    /**
     * Seek step of 30000 ms, in the same millisecond units that the player adapter positions use.
     */
    private static final long THIRTY_SECONDS = TimeUnit.SECONDS.toMillis(30);
    private CustomPlaybackControlsRow.ThirtyForward mFastForwardAction;
    private CustomPlaybackControlsRow.ThirtyRewind mRewindAction;
    private CustomPlaybackControlsRow.LiveAction liveAction;
    private CustomPlaybackControlsRow.GoToInitAction goToInitAction;
    private Entry mEntry;
    private boolean live = true;
    private AWSFireHose fireHose;
    public ControlGlue controlGlue;


    public VideoGlue(Context context, LeanbackPlayerAdapter playerAdapter,Entry entry) {
        // The base glue gets a seek speed array with the single entry 1.
        super(context, new int[]{
                1
        }, playerAdapter);
        fireHose = new AWSFireHose(getContext());
        mEntry = entry;
        // The custom actions are created only on Lollipop and newer. Below that they stay null, so
        // shouldDispatchAction matches no real action and every click goes to the base glue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mRewindAction = new CustomPlaybackControlsRow.ThirtyRewind(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mFastForwardAction = new CustomPlaybackControlsRow.ThirtyForward(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            liveAction = new CustomPlaybackControlsRow.LiveAction(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            goToInitAction = new CustomPlaybackControlsRow.GoToInitAction(context);
        }
    }


    private void dispatchAction(Action action) {
        // Actions are matched by identity against the instances created in the constructor, not by
        // id or type.
        if (action == mRewindAction) {
            rewind();
        } else if (action == mFastForwardAction) {
            fastForward();
        }else if(action == liveAction){
            goToLive();
            // After seeking to live, the live action is switched to its LIVE state and its cell in
            // the primary row is refreshed.
            changeLiveState(CustomPlaybackControlsRow.LiveAction.States.LIVE);
        }else if(action == goToInitAction){
            goToInitEvent();
        } else if (action instanceof PlaybackControlsRow.MultiAction) {
            PlaybackControlsRow.MultiAction multiAction = (PlaybackControlsRow.MultiAction) action;
            multiAction.nextIndex();
            notifyActionChanged(multiAction, (ArrayObjectAdapter) getControlsRow().getSecondaryActionsAdapter());
        }
    }
    @Override
    public void onActionClicked(Action action) {
        // Only the four custom actions are routed here; play, pause and everything else keep the
        // base glue behaviour.
        if (shouldDispatchAction(action)) {
            dispatchAction(action);
        } else {
            super.onActionClicked(action);
        }
    }
    /**
     * Callbacks for a host that reacts to user playback commands. Each one is called after that
     * command's seek and tracking have run.
     */
    public interface ControlGlue{
        void onControlPlay();
        void onControlPause();
        void onControlRewindThirtySecond();
        void onControlForwardThirtySecond();
        void onControlGoToLive();
        void onControlBackToStart();
    }



    @Override
    public void play() {
        super.play();

        // The base play has already run either way. Tracking and the callback happen only when a
        // listener is attached, and the Resume event is also skipped when there is no entry.
        if(controlGlue != null){
            if(mEntry != null)
            fireHose.sendTrackTv(AWSFireHose.FireHoseType.Resume,mEntry);
            controlGlue.onControlPlay();
        }
    }

    @Override
    public void pause() {
        super.pause();
        // Mirrors play: the Pause event needs both a listener and an entry, while the callback
        // needs only the listener.
        if(controlGlue != null){
            if(mEntry != null)
                fireHose.sendTrackTv(AWSFireHose.FireHoseType.Pause,mEntry);
            controlGlue.onControlPause();
        }
    }

    private boolean shouldDispatchAction(Action action) {
        return action == mRewindAction
                || action == liveAction
                || action == goToInitAction
                || action == mFastForwardAction;
    }

    @Override
    protected void onCreatePrimaryActions(ArrayObjectAdapter primaryActionsAdapter) {
        super.onCreatePrimaryActions(primaryActionsAdapter);
    }
    private void notifyActionChanged(
            PlaybackControlsRow.MultiAction action, ArrayObjectAdapter adapter) {
        // Refreshes just the one changed cell. Nothing happens if the adapter is missing or does
        // not contain the action.
        if (adapter != null) {
            int index = adapter.indexOf(action);
            if (index >= 0) {
                adapter.notifyArrayItemRangeChanged(index, 1);
            }
        }
    }

    public void changeLiveState(CustomPlaybackControlsRow.LiveAction.States state){
        // Relies on liveAction existing, which holds only on Lollipop and newer.
        liveAction.setLive(state);
        notifyItemChanged((ArrayObjectAdapter) getControlsRow().getPrimaryActionsAdapter(),liveAction);
    }
    public void rewind() {
        // Clamped at zero. For example, at 12000 ms the raw 12000 - 30000 = -18000 becomes 0.
        long newPosition = getCurrentPosition() - THIRTY_SECONDS;
        newPosition = (newPosition < 0) ? 0 : newPosition;
        getPlayerAdapter().seekTo(newPosition);
        if(mEntry != null)
            fireHose.sendTrackTv(AWSFireHose.FireHoseType.Rewind_Thirty,mEntry);
        controlGlue.onControlRewindThirtySecond();

    }
    public void goToLive(){
        // Live is taken as the end of the current duration, so the seek goes to the latest
        // available position.
        seekTo(getPlayerAdapter().getDuration());
        if(mEntry != null)
            fireHose.sendTrackTv(AWSFireHose.FireHoseType.GoToLive,mEntry);
        controlGlue.onControlGoToLive();
    }
    /**
     * Unlike the other actions, this needs a non-null entry because it reads the start date
     * directly. It sends no tracking event.
     */
    public void goToInitEvent(){

        // start date is in seconds
        long miliSinceStart = System.currentTimeMillis() - (mEntry.getStartDate() * 1000L);

        // The event start is counted back from the end of the window. With a duration of 3600000
        // ms and an event that began 600000 ms ago, the seek lands at 3000000. If the event began
        // before the window, the negative result is clamped to 0.
        long seekToValue = getPlayerAdapter().getDuration() - miliSinceStart;
        getPlayerAdapter().seekTo(Math.max(0,seekToValue));
        controlGlue.onControlBackToStart();


    }
    public void fastForward() {
        // A duration of -1 or less is treated as unknown, so no seek happens, but the tracking
        // event and callback still run.
        if (getDuration() > -1) {
            long newPosition = getCurrentPosition() + THIRTY_SECONDS;
            // Capped at the duration. For example, 590000 + 30000 against a 600000 duration seeks
            // to 600000.
            newPosition = (newPosition > getDuration()) ? getDuration() : newPosition;
            getPlayerAdapter().seekTo(newPosition);
        }
        if(mEntry != null)
            fireHose.sendTrackTv(AWSFireHose.FireHoseType.Foward,mEntry);
        controlGlue.onControlForwardThirtySecond();

    }
}
