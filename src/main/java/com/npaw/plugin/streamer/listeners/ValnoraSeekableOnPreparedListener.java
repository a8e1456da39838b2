package com.npaw.plugin.streamer.listeners;

import android.media.MediaPlayer;

/**
 * This class gets the onPrepared listener from the player using reflection
 */
public class ValnoraSeekableOnPreparedListener extends ValnoraListener implements MediaPlayer.OnPreparedListener {
    private MediaPlayer.OnPreparedListener origin;

    private boolean seek = false;
    private int seekTo = 0;

    public ValnoraSeekableOnPreparedListener(Object streamer){
        super();
        origin = (MediaPlayer.OnPreparedListener) getOrigin(streamer, LISTENER_ON_PREPARED);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The client listener runs first, so any start or seek it performs happens before the
        // pending seek below.
        if(origin != null && isEnableClientCallback()){
            origin.onPrepared(mp);
        }

        // The seek is one-shot: the flag is cleared after use, so later prepares do not seek again
        // unless setSeek(true) is called again.
        if(seek){

            if(mp.isPlaying()){
                mp.seekTo(seekTo);
            }else{
                mp.start();
                mp.seekTo(seekTo);
            }

            setSeek(false);
        }
    }

    /**
     * Returns the position to which the media player will jump on startup
     * @return the position where to start
     */
    public int getSeekTo() {
        return seekTo;
    }

    /**
     * Set if when the player is ready has to go to a specific playhead
     * @param seek goes to a playhead when ready
     */
    public void setSeek(boolean seek) {
        this.seek = seek;
    }

    /**
     * Returns if the player has to go to a specific playhead when ready
     * @return goes to a playhead when ready
     */
    public boolean isSeek() {
        return seek;
    }

    /**
     * Set the playhead to go to when the player is ready
     * @param seekTo the position where to start
     */
    public void setSeekTo(int seekTo) {
        this.seekTo = seekTo;
    }
}
