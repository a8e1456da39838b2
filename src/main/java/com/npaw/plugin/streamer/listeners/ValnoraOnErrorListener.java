package com.npaw.plugin.streamer.listeners;

import android.media.MediaPlayer;

/**
 * This class gets the onError listener from the player using reflection
 */
public class ValnoraOnErrorListener extends ValnoraListener implements MediaPlayer.OnErrorListener {

    private MediaPlayer.OnErrorListener origin;

    public ValnoraOnErrorListener(Object streamer){
        super();
        origin = (MediaPlayer.OnErrorListener) getOrigin(streamer, LISTENER_ON_ERROR);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The return value of the original listener decides whether the player treats the error as
        // handled.
        if(origin != null && isEnableClientCallback()){
            return origin.onError(mp, what, extra);
        }

        // Report the error as handled when the client listener is not called

        return true;
    } 
}
