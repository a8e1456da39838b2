/*
 * Wraps the MediaPlayer info listener that reflection finds on the streamer, and forwards info
 * events to it while client callbacks are enabled.
 */
package com.npaw.plugin.streamer.listeners;

import android.media.MediaPlayer;

/**
 * This class gets the onInfoListener from the player using reflection
 */
public class ValnoraOnInfoListener extends ValnoraListener implements MediaPlayer.OnInfoListener {

    private MediaPlayer.OnInfoListener origin;

    public ValnoraOnInfoListener(Object streamer){
        super();
        origin = (MediaPlayer.OnInfoListener) getOrigin(streamer, LISTENER_ON_INFO);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if(origin != null && isEnableClientCallback()){
            return origin.onInfo(mp, what, extra);
        }

        // When nothing is forwarded, the event is reported to the player as handled.
        return true;
    }
}
