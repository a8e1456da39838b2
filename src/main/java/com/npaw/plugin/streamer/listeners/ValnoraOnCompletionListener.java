/*
 * Wraps the MediaPlayer completion listener that reflection finds on the streamer, and forwards
 * each completion to it only while client callbacks are enabled.
 */
package com.npaw.plugin.streamer.listeners;

import android.media.MediaPlayer;

/**
 * This class gets the onCompletion listener from the player using reflection
 */
public class ValnoraOnCompletionListener extends ValnoraListener implements MediaPlayer.OnCompletionListener {

    private MediaPlayer.OnCompletionListener origin;

    public ValnoraOnCompletionListener(Object streamer){
        super();
        origin = (MediaPlayer.OnCompletionListener) getOrigin(streamer, LISTENER_ON_COMPLETION);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A null origin means the reflective lookup found no listener, and the completion is then
        // dropped.
        if(origin != null && isEnableClientCallback()){
            origin.onCompletion(mp);
        }
    }
}
