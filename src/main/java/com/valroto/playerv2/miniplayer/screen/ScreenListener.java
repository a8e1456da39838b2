/*
 * Callbacks for screen on/off and for audio focus lost or regained.
 */
package com.valroto.playerv2.miniplayer.screen;

public interface ScreenListener {
    void onFinish();
    void onInit();
    void onPause();
    void onResume();
    void onFinishCall();
    void onInitCall();
}
