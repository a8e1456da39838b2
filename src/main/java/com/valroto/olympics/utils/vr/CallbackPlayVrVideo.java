/*
 * Callbacks through which VR playback gets its controller contract and tracker and asks its host
 * to play a URL (metadata may be null), show a fallback or an error, or go home.
 */
package com.valroto.olympics.utils.vr;

import android.support.annotation.Nullable;
import android.view.View;

import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata;

public interface CallbackPlayVrVideo {
    void setContractPlayVrVideo(ContractPlayVrVideo contract);
    void urlPlay(String url, @Nullable ConcurrenceMetadata metadata);
    void showFallback(FallbackVrEnum fallbackEnum, String url);
    void showMessageError(String msg);
    void backToHome(View view);
    void setTracker(ContractTrackersVR tracker);
}
