/*
 * Adapts an ExoPlayer instance to StreamerProxy by registering itself as the player's listener and
 * turning state changes into dispatched events: buffer underrun, complete plus stop, and error.
 * Each state change also writes the current duration into the metadata's media map. The ended flag
 * marks a finished view, and the next ready state resets it for a new view. setMetadata must be
 * called before the first state change, because getDuration dereferences the field it sets. While
 * an ad plays, the reported playhead stays frozen and completion is not dispatched.
 */
package com.npaw.plugin.streamer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.util.PlayerControl;
import com.npaw.plugin.ValnoraExoLog;
import com.npaw.plugin.ValnoraMetadata;

import java.util.HashMap;
import java.util.Map;

public class ExoPlayerProxy extends StreamerProxy implements ExoPlayer.Listener {
	private ExoPlayer exoPlayer = null;
	private PlayerControl playerControl = null;
	private ValnoraMetadata metadata;
	private long startBufferTime = 0;
    private boolean isBuffering = false;
    private boolean ended = false;
    private long lastPlayhead = 0;

	protected ExoPlayerProxy(Object streamer, ValnoraMetadata metadata) {
		super(streamer, metadata);

		this.exoPlayer = (ExoPlayer)streamer;
		exoPlayer.addListener(this);
        playerControl = new PlayerControl(exoPlayer);
    }

    public void setMetadata(ValnoraMetadata m)
    {
        this.metadata = m;
    }

    /**
     * Writes the duration as a string under "duration". It overwrites an existing entry, adds the
     * key to an empty map, or creates a new map when none exists; a non-empty map without that key
     * is left unchanged. The logged value is the duration read before writing.
     */
    public void getDuration()
    {
        int oldDuration = playerControl.getDuration();

        if(metadata.getMediaMetadata() != null)
        {
            if(metadata.getMediaMetadata().get("duration") != null)
            {
                metadata.getMediaMetadata().put("duration",""+playerControl.getDuration());

                ValnoraExoLog.d("New duration = "+oldDuration);
            }else if(metadata.getMediaMetadata().size() == 0){
                metadata.getMediaMetadata().put("duration",""+playerControl.getDuration());

                ValnoraExoLog.d("New duration = " + oldDuration);
            }
        }else{
            Map<String,String> map = new HashMap<>();
            map.put("duration",""+playerControl.getDuration());
            metadata.setMediaMetadata(map);
            ValnoraExoLog.d("New duration = " + oldDuration);

        }

    }

	@Override
	public String getPlayerVersion() {
		return "ExoPlayer 1.3.3";
	}

	@Override
	public String getType() {
		return "ExoPlayer";
	}

	@Override
	public long getPlayhead() {
        // Reports the larger of the two position readings; 5000 from PlayerControl and 5200 from
        // the player gives 5200. While an ad plays, lastPlayhead is not updated, so the last
        // content position is returned.
        long curPosPlayerControl = playerControl.getCurrentPosition();
        long curPosPlayer = exoPlayer.getCurrentPosition();
        long curPos = 0;
        if(curPosPlayer > curPosPlayerControl){
            curPos = curPosPlayer;
        }else{
            curPos = curPosPlayerControl;
        }
        if(!isAdPlaying())
            lastPlayhead = curPos;
        return lastPlayhead;
    }

    public long getPlayHeadSeconds()
    {
        // Integer division truncates, so 5999 ms gives 5.
        return this.getPlayhead()/1000;
    }


	@Override
	public boolean isPlaying() {
		return playerControl.isPlaying();
	}

	@Override
	public void disableOriginalCallbacks() {
	}

	@Override
	public void enableOriginalCallbacks() {
	}

	@Override
	public void enableErrorListener() {
	}

	@Override
	public void disableErrorListener() {
	}

	@Override
	public boolean isErrorEnabled() {
		return false;
	}

	@Override
	public void stopPlay() {
		playerControl.pause();
		
	}

	@Override
	public void prepareForNewView() {
		super.setStartDispateced(false);
		startCheck();
	}

	@Override
	public void changeResource(Context ctx, Uri resource, int timeToSeek, boolean useOriginal) {
		ValnoraExoLog.d("auto change resource currently not supported!");
	}


	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		String state = "";
        getDuration();
		switch(playbackState) {
		case ExoPlayer.STATE_IDLE:
			state = "idle";
			break;
		case ExoPlayer.STATE_BUFFERING:
			state = "buffering";
            // Buffering is timed only once the join event has been dispatched, so buffering before
            // join is never reported as an underrun.
            if(this.isJoinDispatched())
            {
                isBuffering = true;
                startBufferTime = System.currentTimeMillis();
            }
			break;
		case ExoPlayer.STATE_PREPARING:
			state = "preparing";
			break;
		case ExoPlayer.STATE_READY:
			state = "ready";
            if(!ended && isBuffering && startBufferTime > 0L)
            {

                // Buffering that starts within 2000 ms of the last seek counts as seek buffering
                // and is not reported. A seek at 10000 with buffering from 11000 differs by 1000
                // and is ignored; isBuffering is cleared in both branches.
                if( Math.abs(startBufferTime-lastSeekTime) > 2*1000){
                    isBuffering = false;
                    long bufferTime = System.currentTimeMillis() - startBufferTime;
                    dispatchEvent(StreamerDispatcher.EVENT_BUFFER_UNDERRUN,bufferTime,this.getPlayHeadSeconds());
                }else{
                    ValnoraExoLog.d("ignore seek buffer");
                }

                isBuffering = false;
            }
            // After an end, the next ready state starts a new view.
            if(ended){
                ended = false;
                this.prepareForNewView();
            }
			break;
		case ExoPlayer.STATE_ENDED:
            if(!isAdPlaying()){
                state = "ended";
                dispatchEvent(StreamerDispatcher.EVENT_COMPLETE);
                dispatchEvent(StreamerDispatcher.EVENT_STOP);
                ended = true;
            }
            else
            {
                ValnoraExoLog.i("ExoPlayer.STATE_ENDED event received, but isAdPlaying is true.");
            }
			break;
		
		}
		ValnoraExoLog.d("Player state changed! " + state);
		
	}

	@Override
	public void onPlayWhenReadyCommitted() {
		boolean playWhenReady = this.exoPlayer.getPlayWhenReady();
		ValnoraExoLog.d("ON PLAYER WHEN READY COMMITED. "
                + "playWhenReady? " + playWhenReady);
	}


	@Override
	public void onPlayerError(ExoPlaybackException e) {
		ValnoraExoLog.d("ON PLAYER ERROR " + e);
        // The exception message is passed as both the error code and the description.
        dispatchEvent(StreamerDispatcher.EVENT_ERROR,e.getMessage(),e.getMessage());
	}

}
