/*
 * Wraps a VideoView so the polling in StreamerProxy can read its playhead and playing state, and
 * turns the player's own callbacks into dispatcher events. The constructor installs a prepared
 * listener and an error listener on the view. Each time onPrepared runs, info, completion and
 * error listeners are attached to the MediaPlayer it receives. Buffering start and end info events
 * are timed and reported as a buffer underrun unless they follow a seek. Completion reports
 * COMPLETE then STOP and, 300 ms later, re-arms the start check so the next playback is tracked as
 * a new view.
 */
package com.npaw.plugin.streamer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.widget.VideoView;

import com.npaw.plugin.ValnoraExoLog;
import com.npaw.plugin.ValnoraMetadata;
import com.npaw.plugin.streamer.listeners.ValnoraOnCompletionListener;
import com.npaw.plugin.streamer.listeners.ValnoraOnErrorListener;
import com.npaw.plugin.streamer.listeners.ValnoraOnInfoListener;
import com.npaw.plugin.streamer.listeners.ValnoraSeekableOnPreparedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A VideoView proxy class.
  */

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class VideoViewProxy extends StreamerProxy {

	// Listeners
	/**  Info listener for onInfo events tracking. */
	private ValnoraOnInfoListener onInfoListener;
	/**  Error listener for onError events tracking. */
	private ValnoraOnErrorListener onErrorListener;
	/**  Completion listener for onCompletion events . */
	private ValnoraOnCompletionListener onCompletionListener;
	/**  Prepared listener for onPrepared events tracking. */
	private ValnoraSeekableOnPreparedListener onPreparedListener;

	/** True if player is buffering, false otherwise. */
	private boolean isBuffering = false;
	/** Last known playhead (in milliseconds), used when getCurrentPosition() returns 0
	 * or an ad is playing. */
	private long lastPlayHead = 0;
	/** Time when buffering started (in milliseconds). */
	private long bufferingStartTime;

	/**
	 * Constructor
	 *
	 * @param streamer The player to be wrapped.
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws NoSuchFieldException
	 */
	public VideoViewProxy (VideoView streamer, ValnoraMetadata metadata) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
		// The super constructor already starts the 200 ms check task, so polling can call
		// getPlayhead and isPlaying before these listeners are in place.
		super(streamer, metadata);

		setOnPreparedListener(streamer);
		setOnErrorListener(streamer);
	}

	@Override
	public String getType() {
		return "VideoView";
	}

	@Override
	public long getPlayhead() {
		// If getCurrentPosition throws, the cached value is returned unchanged.
		long currentPlay = lastPlayHead;

		try {
			currentPlay = ((VideoView)streamer).getCurrentPosition();

			// A zero position or a playing ad never replaces the cache. For example, after 12000
			// was cached, a later 0 still yields 12000.
			if (currentPlay != 0 && !isAdPlaying()) {
				lastPlayHead = currentPlay;
			} else {
				currentPlay = lastPlayHead;
			}
		} catch (Exception ex) {
			ValnoraExoLog.e(ex);
		}

		return currentPlay;
	}

	@Override
	public boolean isPlaying() {
		boolean isPlaying = false;
		try{
			isPlaying = ((VideoView)streamer).isPlaying();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return isPlaying;
	}

	/**
	 * The info, completion and error listeners go on the MediaPlayer only once onPrepared hands it
	 * over. Each new prepare installs them again on the player it receives.
	 */
	private void setOnPreparedListener(VideoView streamer) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
		ValnoraSeekableOnPreparedListener seekListener = new ValnoraSeekableOnPreparedListener(streamer) {
			@Override
			public void onPrepared(MediaPlayer mp) {
				ValnoraExoLog.d("VideoViewProxy onPrepared");
				// The wrapped listener handles the event before the extra MediaPlayer listeners
				// are attached.
				super.onPrepared(mp);

				setOnInfoListener(mp);
				setOnCompletionListener(mp);
				setOnErrorListener(mp);
			}
		};

		onPreparedListener = seekListener;
		streamer.setOnPreparedListener(seekListener);
	}

	/**
	 * Sets a custom listener on VideoView's player.
	 *
	 * @param mp The MediaPlayer of the VideoView to be wrapped.
	 */
	private void setOnInfoListener(MediaPlayer mp) {
		ValnoraOnInfoListener onInfoListener = new ValnoraOnInfoListener(mp) {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				ValnoraExoLog.d("VideoViewProxy onInfo");
				super.onInfo(mp, what, extra);
				long duration = 0;

				switch (what) {
					case MediaPlayer.MEDIA_INFO_BUFFERING_START:
						ValnoraExoLog.d("VideoViewProxy onInfo: buffering start");
						bufferingStartTime = System.currentTimeMillis();
						isBuffering = true;
						break;
					case MediaPlayer.MEDIA_INFO_BUFFERING_END:
						ValnoraExoLog.d("VideoViewProxy onInfo: buffering end");

						// Measured from the last BUFFERING_START. For example, a start at 20000
						// and an end at 23500 gives a duration of 3500 ms.
						duration = System.currentTimeMillis() - bufferingStartTime;
						// Verifying that we don't send a buffer underrun right after a seek
						if (Math.abs(bufferingStartTime - lastSeekTime) > 2000) {
							// A positive bufferingStartTime means a start was seen. The flag stops
							// a second end event from reporting the same stall twice.
							if (bufferingStartTime > 0 && VideoViewProxy.this.isBuffering) {
								ValnoraExoLog.d("Dispatch event buffer underrun video view proxy");
								VideoViewProxy.this.isBuffering = false;
								// The duration is in milliseconds and the playhead is divided by
								// 1000. StreamerProxy.dispatchEvent drops this event until join
								// has been dispatched.
								dispatchEvent(StreamerDispatcher.EVENT_BUFFER_UNDERRUN, duration, VideoViewProxy.this.getPlayhead() / 1000);
							}
						} else {
							// For example, a seek seen at 10000 and a buffering start at 11500
							// differ by 1500 ms, so the event is skipped.
							ValnoraExoLog.d("ignored seek buffer");
						}

						break;
				}

				// Every info event is reported as handled, whatever its type.
				return true;
			}
		};
		mp.setOnInfoListener(onInfoListener);

		this.onInfoListener = onInfoListener;
	}

	private void setOnCompletionListener(MediaPlayer mp) {
		mp.setOnCompletionListener(new ValnoraOnCompletionListener(mp) {
			@Override
			public void onCompletion(MediaPlayer mp) {
				ValnoraExoLog.d("VideoViewProxy onCompletion");
				// While an ad plays, completion is logged only. No COMPLETE or STOP is sent and
				// the check is not re-armed.
				if (!isAdPlaying()) {
					dispatchEvent(StreamerDispatcher.EVENT_COMPLETE);
					// STOP also makes StreamerProxy set lastStatePaused, so the poller sends no
					// extra PAUSE after playback ends.
					dispatchEvent(StreamerDispatcher.EVENT_STOP);
					prepareForNewView();
				} else {
					ValnoraExoLog.i("onCompletion event, but isAdPlaying is true.");
				}

				super.onCompletion(mp);
			}
		});
	}

	/**
	 * Sets a custom listener on VideoView's player.
	 *
	 * @param streamer The VideoView or MediaPlayer of the player to be wrapped.
	 */
	private void setOnErrorListener(final Object streamer) {
		ValnoraOnErrorListener err = new ValnoraOnErrorListener(streamer) {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				ValnoraExoLog.d("VideoViewProxy onError");
				super.onError(mp, what, extra);

				// The error code is extra as a decimal string, and the message is its text label
				// from errorToString.
				dispatchEvent(StreamerDispatcher.EVENT_ERROR, Integer.toString(extra), errorToString(extra));

				return true;
			}
		};

		// The constructor passes the VideoView and onPrepared passes its MediaPlayer. The field
		// below keeps whichever listener was installed last.
		if (streamer instanceof VideoView) {
			(((VideoView)streamer)).setOnErrorListener(err);
		} else if (streamer instanceof MediaPlayer) {
			(((MediaPlayer)streamer)).setOnErrorListener(err);
		}

		this.onErrorListener = err;
	}

	/**
	 * Matches extra against the MediaPlayer error constants. Any value not listed gets the same
	 * text as MEDIA_ERROR_UNKNOWN.
	 */
	private String errorToString(int extra) {
		String error = extra + "";

		switch (extra) {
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
		}

		return error;
	}

	@SuppressLint("NewApi")
	@Override
	public void disableOriginalCallbacks() {
		ValnoraExoLog.d("VideoViewProxy Disable original callbacks");
		// Besides muting the client callbacks of each stored listener, this stops and suspends the
		// view, so it also ends playback.
		VideoView vv = (VideoView)getOriginal();

		if (onPreparedListener != null){
			onPreparedListener.setEnableClientCallback(false);
		}

		if (onInfoListener != null){
			onInfoListener.setEnableClientCallback(false);
		}

		if (onErrorListener != null){
			onErrorListener.setEnableClientCallback(false);
		}

		if (onCompletionListener != null) {
			onCompletionListener.setEnableClientCallback(false);
		}
		vv.stopPlayback();
		vv.suspend();
	}

	@Override
	public void enableOriginalCallbacks() {
		ValnoraExoLog.d("VideoViewProxy Enable original callbacks");
		if (onPreparedListener != null){
			onPreparedListener.setEnableClientCallback(true);
		}

		if (onInfoListener != null){
			onInfoListener.setEnableClientCallback(true);
		}

		if (onErrorListener != null){
			onErrorListener.setEnableClientCallback(true);
		}

		if (onCompletionListener != null) {
			onCompletionListener.setEnableClientCallback(true);
		}
	}

	/**
	 * Gets the player's listener used to track prepared events.
	 *
	 * @return The listener used by player wrapped.
	 */
	public ValnoraSeekableOnPreparedListener getOnPreparedListener() {
		return onPreparedListener;
	}

	@Override
	public void enableErrorListener() {
		ValnoraExoLog.d("VideoViewProxy enable error listener");

		if (onErrorListener != null) {
			onErrorListener.setEnableClientCallback(true);
		}
	}

	@Override
	public void prepareForNewView() {
		// The 300 ms delay lets the completion callback return before startDispateced is cleared.
		// startCheck then resets playTime, join and pause state and reschedules polling, so the
		// next playback sends START and JOIN again.
		ScheduledExecutorService timerSvc = Executors.newScheduledThreadPool(1);
		timerSvc.schedule(new Runnable() {
			@Override
			public void run() {
				setStartDispateced(false);
				startCheck();
			}
		}, 300, TimeUnit.MILLISECONDS);

	}

	@Override
	public void disableErrorListener() {
		ValnoraExoLog.d("VideoViewProxy disable error listener");

		if (onErrorListener != null) {
			onErrorListener.setEnableClientCallback(false);
		}
	}

	@Override
	public boolean isErrorEnabled() {
		// Reports false before any error listener has been installed.
		return onErrorListener != null ? onErrorListener.isEnableClientCallback() : false;
	}

	@Override
	public void stopPlay() {
		ValnoraExoLog.d("VideoViewProxy stopPlay");
		((VideoView)streamer).stopPlayback();
	}

	@Override
	public void changeResource(Context ctx, Uri newResource, int timeToSeek, boolean useOriginal) {
		ValnoraExoLog.i("VideoView Proxy Changing to: " + newResource);

		// Client callbacks are muted while the view is stopped and the new URI is loaded, then
		// enabled again afterwards.
		enableOriginalCallbacks();

		VideoView vv = (VideoView)getOriginal();
		disableOriginalCallbacks();
		try {
			vv.setVideoURI(newResource);
			int seekPosition = 0;

			// With a positive timeToSeek the target is current position plus offset. For example,
			// 10000 plus 5000 gives 15000. Zero or a negative value seeks to 0.
			if (timeToSeek > 0){
				seekPosition = vv.getCurrentPosition() + timeToSeek;
			}

			vv.seekTo(seekPosition);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		enableOriginalCallbacks();
	}

}
