package com.valroto.olympics.utils.vr;

import com.valroto.playerv2.data.MasterMetaData;

/**
 * Tracking hooks for VR playback: lifecycle, user playback actions, CDN metadata and new-intent
 * metadata. EventListenerVR calls loadSucess and loadError.
 */
public interface ContractTrackersVR {

    void onStop();

    void onStart();

    void pauseVideo();

    void playVideo();

    void rewThirty();

    void goToLive();

    void rewToStartEvent();

    void processMetaData(String cdnResponse);

    void loadError(String error);

    void loadSucess();

    void onNewIntent(MasterMetaData metaData);
}
