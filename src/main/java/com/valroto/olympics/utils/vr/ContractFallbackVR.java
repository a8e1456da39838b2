package com.valroto.olympics.utils.vr;

/**
 * Fallback overlay for VR playback: hides itself, shows errors, and shows splash or wait screens
 * that report back through FallbackVR.Callback. It also follows the resume and pause lifecycle.
 */
public interface ContractFallbackVR {

    void goneFallback();

    void showMessageError(String msg);

    void showSplashScreen(FallbackVrEnum type, String imgUrl, FallbackVR.Callback callback);

    void waitScreen(boolean isInitializePlayer, FallbackVR.Callback callback);

    void onResume();

    void onPause();

    void showFinishMessage();

}
