/*
 * Turns Google VR SDK video events into calls on the player listener, the fallback overlay and the
 * trackers. The first load success starts playback and hides progress. isNewFrame guards this, and
 * setNewFrame can clear it so a later load starts playback again. Load errors go to the fallback
 * and the trackers, and taps report VISIBLE to the listener. setTrackersVR swaps the tracker after
 * construction.
 */
package com.valroto.olympics.utils.vr;

import android.view.View;

import com.google.vr.sdk.widgets.video.VrVideoEventListener;

public class EventListenerVR extends VrVideoEventListener{

    private final ContractFallbackVR fallbackVR;
    private final ContractEventListenerVr listenerVr;

    private boolean isSecondFrame = false;
    /**
     * Becomes true once a load success has started playback. While true, later successes only
     * notify the trackers.
     */
    private boolean isNewFrame = false;
    private boolean isLandScape = false;

    /**
     * Not final, because setTrackersVR can replace it.
     */
    private ContractTrackersVR trackersVR;

    public interface ContractEventListenerVr {
        void playVideo();

        void onVisibilityChange(int visibility);

        void showProgress(boolean state);
    }

    public EventListenerVR(ContractTrackersVR trackersVR, ContractFallbackVR fallbackVR, ContractEventListenerVr listenerVr) {
        this.trackersVR = trackersVR;
        this.fallbackVR = fallbackVR;
        this.listenerVr = listenerVr;
    }

    /**
     * The trackers hear of every success, not only the first one that starts playback.
     */
    @Override
    public void onLoadSuccess() {
        super.onLoadSuccess();
        if (!isNewFrame){
            listenerVr.playVideo();
            listenerVr.showProgress(false);
            isNewFrame = true;
            isSecondFrame = true;
        }
        trackersVR.loadSucess();
    }

    /**
     * Either the fallback or the trackers may be null here, and each is skipped when absent.
     */
    @Override
    public void onLoadError(String errorMessage) {
        super.onLoadError(errorMessage);
        if (fallbackVR != null){
            fallbackVR.showMessageError(errorMessage);
        }
        if (trackersVR != null){
            trackersVR.loadError(errorMessage);
        }
    }

    @Override
    public void onClick() {
        super.onClick();
        listenerVr.onVisibilityChange(View.VISIBLE);
    }

    @Override
    public void onDisplayModeChanged(int newDisplayMode) {
        super.onDisplayModeChanged(newDisplayMode);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
    }

    @Override
    public void onNewFrame() {
        super.onNewFrame();
    }

    public void setTrackersVR(ContractTrackersVR trackersVR) {
        this.trackersVR = trackersVR;
    }

    /**
     * Passing false makes the next onLoadSuccess play the video and hide progress again. Passing
     * true stops that.
     */
    public void setNewFrame(boolean newFrame) {
        isNewFrame = newFrame;
    }
}
