/*
 * Callback for a reload attempt: it delivers the new stream URL or the failure.
 */
package com.valroto.playerv2.miniplayer;

public interface MiniPlayerSubscriber {
    void onSucces(String url);
    void onErrorSubscriber(Throwable t);
}
