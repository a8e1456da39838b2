/*
 * Adapts ContractFallbackVR onto one FallbackHelper bound to the activity's content_fallbacks
 * container. Each screen is filled from the Entry given at construction: its start date for the
 * countdown, its image URL as background and its title. Each call hands the helper a different
 * view to assign; goneFallback asks it for none.
 */
package com.valroto.olympics.utils.vr;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackHelper;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;

/**
 * The fallback overlay of the VR player: shows the wait (countdown), error and finish views of the
 * dynamic fallbacks inside the activity's content_fallbacks container, as the regular player does.
 */
public class FallbackVR implements ContractFallbackVR {

    /**
     * The host of the overlay: onReload when a wait screen reaches the event's start (the video is
     * loaded again), backToHome to leave the player.
     */
    public interface Callback {
        void backToHome(View view);

        void onReload();
    }

    private final Entry entry;
    private final FallbackHelper fallbackHelper;

    public FallbackVR(Activity activity, Entry entry) {
        this.entry = entry;
        // The container is looked up once here, so the activity's layout must already be set.
        this.fallbackHelper = new FallbackHelper(activity, (ViewGroup) activity.findViewById(R.id.content_fallbacks));
    }

    @Override
    public void goneFallback() {
        fallbackHelper.noFallback();
    }

    @Override
    public void showMessageError(String msg) {
        fallbackHelper.assignViewToError(entry.getImage().getUrl(), msg, null, null, false);
    }

    @Override
    public void showSplashScreen(FallbackVrEnum type, String imgUrl, Callback callback) {
        switch (type) {
            case WAIT_EVENT:
                // The image comes from the caller, not the entry; callback::onReload dereferences
                // callback at once, so it must not be null here.
                fallbackHelper.assignViewToWait(entry.getStartDate(), callback::onReload, imgUrl, entry.getTitle());
                break;
        }
    }

    /**
     * Counts down to the event's start; when isInitializePlayer the player is loaded at the end.
     */
    @Override
    public void waitScreen(boolean isInitializePlayer, Callback callback) {
        fallbackHelper.assignViewToWait(entry.getStartDate(), () -> {
            // The lambda touches callback only when isInitializePlayer is true, so callback may be
            // null when it is false.
            if (isInitializePlayer) callback.onReload();
        }, entry.getImage().getUrl(), entry.getTitle());
    }

    @Override
    public void onResume() {
        fallbackHelper.onResume();
    }

    @Override
    public void onPause() {
        fallbackHelper.onPause();
    }

    @Override
    public void showFinishMessage() {
        fallbackHelper.assignViewToFinish(entry.getImage().getUrl(), entry.getTitle());
    }
}
