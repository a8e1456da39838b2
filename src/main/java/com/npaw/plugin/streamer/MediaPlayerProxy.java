/*
 * Adapts an Android MediaPlayer to StreamerProxy by wrapping its listeners. The constructor
 * installs the prepared and error wrappers, and every onPrepared installs completion, info and
 * error wrappers again, so they are replaced after each prepare, including the one changeResource
 * starts. The wrappers turn player callbacks into dispatched events (buffer underrun, complete
 * plus stop, error) and call the base listener methods, with the prepared and info calls gated by
 * isEnableClientCallback. The cached playhead means zero readings, ad playback and player
 * exceptions all return the last stored content position.
 */
package com.npaw.plugin.streamer;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

import com.npaw.plugin.ValnoraExoLog;
import com.npaw.plugin.ValnoraMetadata;
import com.npaw.plugin.streamer.listeners.ValnoraOnCompletionListener;
import com.npaw.plugin.streamer.listeners.ValnoraOnErrorListener;
import com.npaw.plugin.streamer.listeners.ValnoraOnInfoListener;
import com.npaw.plugin.streamer.listeners.ValnoraSeekableOnPreparedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MediaPlayerProxy extends StreamerProxy {

    private ValnoraSeekableOnPreparedListener onPreparedListener;
    private ValnoraOnInfoListener onInfoListener;
    private ValnoraOnCompletionListener onCompletionListener;
    private ValnoraOnErrorListener onErrorListener;
    private long bufferingStartTime;
    private boolean isBuffering = false;
    private long lastPlayHead = 0;

	public MediaPlayerProxy(MediaPlayer streamer, ValnoraMetadata metadata)
            throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
		super(streamer, metadata);
        this.setOnPreparedListener(streamer);
        this.setOnErrorListener(streamer);
	}

	@Override
	public String getType() {
		return "MediaPlayer";
	}

	@Override
	public long getPlayhead() {
		// Starts from the cached value, so a throwing getCurrentPosition, a reading of 0 or a
		// reading during an ad all return the last stored position; readings of 4000 and then 0
		// return 4000 both times.
		long currentPlay = lastPlayHead;
		try{
            currentPlay = ((MediaPlayer) streamer).getCurrentPosition();
			ValnoraExoLog.d("currentPlayHead: " + currentPlay);
            if(currentPlay != 0 && !isAdPlaying()){
                lastPlayHead = currentPlay;
            }else{
                currentPlay = lastPlayHead;
            }

		}catch (Exception ex)
		{
            ValnoraExoLog.d("EXCEPTION !!!");
			ValnoraExoLog.e(ex);
		}
        ValnoraExoLog.d("Will return " + currentPlay);
		return currentPlay;
	}

	@Override
	public boolean isPlaying() {
		boolean isPlaying = false;
		try{
			// Any exception, such as the IllegalStateException MediaPlayer throws in an invalid
			// state, is logged and reported as not playing.
			isPlaying = ((MediaPlayer) streamer).isPlaying();
		}catch (Exception ex)
		{
			ValnoraExoLog.e(ex);
		}
		return isPlaying;
	}    

    
    private void setOnPreparedListener(MediaPlayer streamer) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException
    {
        ValnoraSeekableOnPreparedListener seekListener = new ValnoraSeekableOnPreparedListener(streamer){
            @Override
            public void onPrepared(MediaPlayer mp) {
            	ValnoraExoLog.d("MediaPlayerProxy onPreparedListener");
                // The base onPrepared runs only while client callbacks are enabled; the wrappers
                // below are installed either way.
                if(isEnableClientCallback()){
                    super.onPrepared(mp);
                }
                MediaPlayerProxy.this.setOnCompletionListener(mp);
                MediaPlayerProxy.this.setOnInfoListener (mp);
                // Replaces the error wrapper installed by the constructor with a fresh one on the
                // prepared player.
                MediaPlayerProxy.this.setOnErrorListener(mp);

            }
        };
        this.onPreparedListener = seekListener;
        streamer.setOnPreparedListener(onPreparedListener);
        //Other event listeners are set in the onPrepared listener    

    }
    
    private void setOnInfoListener(MediaPlayer mp) 
    {
    	final MediaPlayerProxy proxy = this;

        ValnoraOnInfoListener onInfoListener = new ValnoraOnInfoListener(mp){
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // The base onInfo runs only while client callbacks are enabled, but the buffering
                // tracking below always runs.
                if(isEnableClientCallback()){
                    super.onInfo(mp,what,extra);
                }

            	ValnoraExoLog.d("MediaPlayerProxy onInfoListener");
                switch(what){
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    	ValnoraExoLog.d("MediaPlayerProxy buffering start");
                        bufferingStartTime = System.currentTimeMillis();
                        isBuffering = true;
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    	ValnoraExoLog.d("MediaPlayerProxy buffering end");
                        long bufferEndTime = System.currentTimeMillis();
                        long bufferTime = bufferEndTime - bufferingStartTime;
                        // Buffering that started within 2000 ms of lastSeekTime is treated as seek
                        // buffering and is not reported. A seek at 20000 with buffering from 23000
                        // differs by 3000, so the underrun is dispatched with its duration and the
                        // playhead in whole seconds.
                        if( (Math.abs(bufferingStartTime-proxy.lastSeekTime)) > 2 * 1000){
                            if(bufferingStartTime > 0 && isBuffering){
                                ValnoraExoLog.d("Dispatch event buffer underrun mediaplayerproxy");
                                proxy.dispatchEvent(StreamerDispatcher.EVENT_BUFFER_UNDERRUN,bufferTime,proxy.getPlayhead()/1000);
                                isBuffering = false;
                            }
                        }else{
                            ValnoraExoLog.d("ignore seek buffer");
                        }
                       
                }
            	// Returns true for every info code, including those not handled above.
            	return true;    
            	}
       };
        
        mp.setOnInfoListener(onInfoListener);
        this.onInfoListener = onInfoListener;
    }

    private void setOnCompletionListener(MediaPlayer mp)
    {
        ValnoraOnCompletionListener onComp = new ValnoraOnCompletionListener(mp){
            @Override
            public void onCompletion(MediaPlayer mp) {
                ValnoraExoLog.d("MediaPlayerProxy onComplete");
                // During an ad the end is only logged; otherwise complete and stop are dispatched
                // and a new view is prepared. The base onCompletion runs in both cases.
                if(!MediaPlayerProxy.this.isAdPlaying()){
                    MediaPlayerProxy.this.dispatchEvent(StreamerDispatcher.EVENT_COMPLETE);
                    MediaPlayerProxy.this.dispatchEvent(StreamerDispatcher.EVENT_STOP);
                    MediaPlayerProxy.this.prepareForNewView();
                }
                else
                {
                    ValnoraExoLog.i("onCompletion event, but isAdPlaying is true.");
                }
                super.onCompletion(mp);
            }
        };

        mp.setOnCompletionListener(onComp);
        this.onCompletionListener = onComp;

    }

    private void setOnErrorListener(MediaPlayer mp)
    {

        ValnoraOnErrorListener onError = new ValnoraOnErrorListener(mp) {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ValnoraExoLog.d("MediaPlayerProxy onError");
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // its completion listener. The extra code is dispatched both as text and through
                // errorToString.
                super.onError(mp, what, extra);
                MediaPlayerProxy.this.dispatchEvent(StreamerDispatcher.EVENT_ERROR,Integer.toString(extra),MediaPlayerProxy.this.errorToString(extra));
                return true;
            }
        };

        mp.setOnErrorListener(onError);
        this.onErrorListener = onError;

    }

    public ValnoraSeekableOnPreparedListener getOnPreparedListener()
    {
    	return this.onPreparedListener;
    }

	@Override
	public void disableOriginalCallbacks() {
		ValnoraExoLog.d("MediaPlayerProxy disable all original callbacks");
		// Each wrapper is null-checked because the completion and info wrappers exist only after
		// the first onPrepared.
		if(onPreparedListener != null)
			onPreparedListener.setEnableClientCallback(false);
		if(onInfoListener != null)
			onInfoListener.setEnableClientCallback(false);
		if(onErrorListener != null)
			onErrorListener.setEnableClientCallback(false);
		if(onCompletionListener != null)
			onCompletionListener.setEnableClientCallback(false);
	}
	@Override
	public void enableOriginalCallbacks(){
		ValnoraExoLog.d("MediaPlayerProxy enable all original callbacks");
		if(onPreparedListener != null)
			onPreparedListener.setEnableClientCallback(true);
		if(onInfoListener != null)
			onInfoListener.setEnableClientCallback(true);
		if(onErrorListener != null)
			onErrorListener.setEnableClientCallback(true);
		if(onCompletionListener != null)
			onCompletionListener.setEnableClientCallback(true);
	}

    public ValnoraOnInfoListener getOnInfoListener() {
        return onInfoListener;
    }

	@Override
	public void enableErrorListener() {
		ValnoraExoLog.d("Enable error listener!");
		// Relies on onErrorListener being non-null, which the constructor ensures.
		onErrorListener.setEnableClientCallback(true);
	}

	@Override
	public void disableErrorListener() {
		ValnoraExoLog.d("Disable error listener!");
		onErrorListener.setEnableClientCallback(false);
	}

	@Override
	public boolean isErrorEnabled() {
		return onErrorListener.isEnableClientCallback();
	}

	@Override
	public void stopPlay() {
		// stop moves the player to the Stopped state, and it must be prepared again before it can
		// play.
		ValnoraExoLog.d("MediaPlayerProxy stopPlay");
		((MediaPlayer)streamer).stop();
	}

	@Override
	public void prepareForNewView() {

		// The reset is delayed by 300 ms on a new single-thread scheduler, which is shut down so its
		// thread ends once the task has run.
		ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
		scheduler.schedule(new Runnable() {
			@Override
			public void run() {
				// These calls run on the scheduler's thread, not on the caller's thread.
				setStartDispateced(false);
				startCheck();
			}
		}, 300, TimeUnit.MILLISECONDS);
		scheduler.shutdown();

	}

	@Override
	public void changeResource(Context ctx, Uri newResource, int timeToSeek, boolean useOriginal) {

		ValnoraExoLog.i("MediaPlayerProxy Changing to: " + newResource);
		// Client callbacks are disabled for the reset and reload and re-enabled at the end. This
		// happens even when a step throws, because the catch only prints the stack trace.
		this.disableOriginalCallbacks();
		
		MediaPlayer mp = (MediaPlayer)this.getOriginal();
		
		try{
			// reset returns the player to Idle, the state from which setDataSource is accepted.
			// prepareAsync returns at once, and onPrepared fires later.
			mp.reset();
			mp.setDataSource(ctx, newResource);
            mp.prepareAsync();
			// The seek request is stored on the prepared wrapper. The position is the current
			// position plus timeToSeek when timeToSeek is positive, otherwise 0.
			getOnPreparedListener().setSeek(true);
			int seekPosition = 0;
			if(timeToSeek > 0){
				seekPosition = mp.getCurrentPosition() + timeToSeek;
			}
			getOnPreparedListener().setSeekTo(seekPosition);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		this.enableOriginalCallbacks();
	}

    /**
     * Maps a MediaPlayer error constant to a readable message; MEDIA_ERROR_IO gives "Media Error
     * IO", and any value not listed falls to the default "Media Error Unkwown".
     */
    private String errorToString(int what)
    {
        String error = "";
        error += what;
        switch(what)
        {
            case MediaPlayer.MEDIA_ERROR_IO:
                error = "Media Error IO";
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                error = "Media Error Malformed";
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                error = "Media Error Not valid for progressive playback";
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                error = "Media Error server died";
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                error = "Media Error timed out";
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                error = "Media Error Unkwown";
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                error = "Media Error unsupported";
                break;
            default:
                error = "Media Error Unkwown";
                break;

        }
        return error;

    }


}
