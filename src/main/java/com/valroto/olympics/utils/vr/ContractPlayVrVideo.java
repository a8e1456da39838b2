package com.valroto.olympics.utils.vr;

/**
 * Lifecycle hooks of a VR player controller: init, then resume, pause and destroy.
 */
public interface ContractPlayVrVideo {
    void init();
    void onResume();
    void onPause();
    void onDestroy();
}
