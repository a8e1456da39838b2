/*
 * Callbacks from SeekBarReverse: whether the event is on air, and when it has finished.
 */
package com.valroto.playerv2.UI.reverse;

public interface ReverseListener {
    void onFinishEvent();
    void eventType(boolean live);
}
