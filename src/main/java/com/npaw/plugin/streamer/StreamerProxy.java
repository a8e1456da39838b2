package com.npaw.plugin.streamer;

import android.content.Context;
import android.net.Uri;

import com.npaw.plugin.ValnoraMetadata;
import com.npaw.plugin.utils.ValnoraLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * This class is an abstraction for a video player implementation. It wraps the video player
 * in order to be able to obtain playhead info, playing state or method/fields values.
 * Derivative classes should implement these functions using the methods/fields available for
 * the video player implementation wrapped.
 */

public abstract class StreamerProxy extends StreamerDispatcher {

	/**
	 * True once a pause has been reported, so PAUSE and RESUME alternate and are each sent once
	 * per transition.
	 */
	protected boolean lastStatePaused = false;
	protected boolean joinDispatched = false;

	protected Object streamer;
	private boolean startDispateced = false;

	/**
	 * Wall-clock millis when START was sent, or -1 before it; join time is measured from here.
	 */
	protected long playTime = -1;
	protected ScheduledFuture checkTaskFuture;
	private int counterPlayHeadZero = 0;
	private final int playHeadZeroLimit = 20;

	/**
	 * Static and public, so changing it affects ping tasks started afterwards in every proxy.
	 */
	public static long PING_DELAY = 5000;
	private static final long CHECK_STREAMER_DELAY = 200;

	protected boolean isAdPlaying = false;

	private boolean playHeadSeekDetection = false;
	private long lastPlayHead = 0;
	protected ScheduledFuture pingTaskFuture;

	/**
	 * Playhead jumps larger than this many milliseconds between two checks are treated as seeks.
	 */
	protected long seekDetectionThres = 2000;
	protected long lastSeekTime = 0;
	protected long joinTimeEnd = 0;

	/**
	 * Shared by the check and ping tasks; tasks run on pool threads, so listeners are called off
	 * the main thread.
	 */
	protected ScheduledExecutorService sched = Executors.newScheduledThreadPool(5);

	// Constructores
	/**
	 * Constructor.
	 * Starts the checking for the player for new ping demands.
	 *
	 * @param streamer The player to be wrapped.
	 */
	protected StreamerProxy(Object streamer, ValnoraMetadata metadata) {
		// Seek detection is off unless metadata asks for it.
		if (metadata != null) {
			this.playHeadSeekDetection = metadata.isPlayHeadSeekDetection();
			ValnoraLog.d("Enabled playheadseekdetection");
		} else {
			playHeadSeekDetection = false;
		}

		this.streamer = streamer;
		// Polling starts inside the base constructor, before subclass fields are assigned, so
		// checkStreamer may call subclass getPlayhead and isPlaying before the subclass
		// constructor has finished.
		startCheck();
	}

	// Methods
	/**
     * Gets the player wrapped.
	 *
	 * @return The player wrapped.
	 */
	public Object getOriginal() {
		return streamer;
	}

	/**
	 * Abstract method to get playhead.
	 *
	 * @return the playhead determined by the player.
	 */
	public abstract long getPlayhead();

	/**
	 * Cancels the check and ping tasks.
	 */
	public void stop() {
		// Cancelling interrupts running tasks; the executor itself stays alive, so startCheck can
		// schedule again.
		if (checkTaskFuture != null) {
			checkTaskFuture.cancel(true);
		}
		if (pingTaskFuture != null){
			pingTaskFuture.cancel(true);
		}

		ValnoraLog.d("cancel tasks");
	}

	/**
	 * Abstract method to check if the player is playing.
	 *
	 * @return True if player is playing, false otherwise.
	 */
	public abstract boolean isPlaying();

	/**
	 * Abstract method to check if internal listeners for onError events will send the event to the
	 * client's original listener.
	 *
	 * @return True if it will send the event to the original listener, false otherwise.
	 */
	public abstract boolean isErrorEnabled();

	/**
	 * Abstract method to stop player.
	 */
	public abstract void stopPlay();

	/**
	 * Abstract method to get the implementation of a video player.
	 */
	public abstract String getType();

	/**
	 * Abstract method to get the version of a player. This is set by default to player type.
	 */
	public String getPlayerVersion(){
		return getType();
	}

	/**
	 * Abstract method to change the resource played by the player.
	 */
	public abstract void changeResource(Context ctx, Uri newResource, int timeToSeek, boolean useOriginal);

	/**
	 * Abstract method to enable error callbacks.
	 */
	public abstract void enableErrorListener();

	public abstract void disableOriginalCallbacks();

	public abstract void enableOriginalCallbacks();

	public abstract void prepareForNewView();

	/**
	 * Abstract method to disable error callbacks.
	 */
	public abstract void disableErrorListener();


	/**
	 * Start check.
	 */
	public void startCheck() {
		ValnoraLog.d("Called start check!!!");
		// Resets per-view state so a new playback reports START and JOIN again; startDispateced is
		// reset separately by the caller.
		this.lastStatePaused = false;
		this.joinDispatched = false;
		this.playTime = -1;
		setJoinTimeEnd(0);

		Runnable checkTask = new Runnable() {
			@Override
			public void run() {
				checkStreamer();
			}
		};
		// Polls every 200 ms starting immediately; an earlier check future is cancelled before
		// being replaced.
		if (this.checkTaskFuture != null) {
			this.checkTaskFuture.cancel(false);
		}
		this.checkTaskFuture = sched.scheduleAtFixedRate(checkTask, 0, CHECK_STREAMER_DELAY, TimeUnit.MILLISECONDS);
	}

	/**
	 * Checks if streamer was called to start playing.
	 */
	private void checkStreamer() {
		isPlaying();
		if (isPlaying()) {
			// START fires on the first poll that sees playback with a non-negative playhead.
			if (playTime < 0 && getPlayhead() >= 0 && !this.startDispateced) {
				streamerStarted();
			} else if (!joinDispatched && getPlayhead() > 0 && !isAdPlaying() && playTime > 0) {
				joinDispatched = true;
				// A join end set earlier through setJoinTimeEnd takes precedence over the current
				// time.
				if (joinTimeEnd == 0){
					joinTimeEnd = System.currentTimeMillis();
				}
				long time = joinTimeEnd - playTime;
				dispatchEvent(StreamerDispatcher.EVENT_JOIN, time);
			}

			if (lastStatePaused) {
				lastStatePaused = false;
				dispatchEvent(StreamerDispatcher.EVENT_RESUME);
			}
		} else if (!lastStatePaused && joinDispatched) {
			lastStatePaused = true;
			dispatchEvent(StreamerDispatcher.EVENT_PAUSE);
		}

		if (playHeadSeekDetection) {
			long curPlayHead = getPlayhead();

			// Manual seek detection: a playhead jump larger than the threshold counts as a seek.
			if (Math.abs(curPlayHead - this.lastPlayHead) > this.seekDetectionThres) {
				this.lastSeekTime = System.currentTimeMillis();
				ValnoraLog.d("SEEK detected @ " + this.lastSeekTime);
			}

			this.lastPlayHead = curPlayHead;
		}
	}


	/******************************************************************************************************
	 * LISTENER CALLBACKS
	 *****************************************************************************************************/

	public void dispatchError(Object ... params) {
		this.dispatchEvent(StreamerDispatcher.EVENT_ERROR, params);
	}

	/**
	 *
	 * @param event
	 * @param params
	 */
	@Override
	protected void dispatchEvent(int event, Object... params) {
		// After STOP, a following resume-like transition is seen as paused, so the next playing
		// poll sends RESUME.
		if (event == StreamerDispatcher.EVENT_STOP) {
			lastStatePaused = true;
		}

		// Buffer underruns before JOIN are dropped, since initial buffering belongs to join time.
		if (event != StreamerDispatcher.EVENT_BUFFER_UNDERRUN || isJoinDispatched()) {
			super.dispatchEvent(event, params);
		}
	}

	/**
	 * Synchronized with the flag so START and the ping task happen once even if called from the
	 * poll thread and elsewhere.
	 */
	public synchronized void streamerStarted() {
		if (!startDispateced){
			setStartDispateced(true);
			ValnoraLog.d("Streamer started");
			playTime = System.currentTimeMillis();
			dispatchEvent(StreamerDispatcher.EVENT_START);
			startPingTask();
		}
	}

	private void startPingTask() {
		Runnable pingTask = new Runnable() {
			@Override
			public void run() {
				dispatchEvent(StreamerDispatcher.EVENT_PING);
			}
		};
		// First ping fires immediately, then every PING_DELAY ms until stop() cancels it.
		if (pingTaskFuture != null) {
			pingTaskFuture.cancel(false);
		}
		pingTaskFuture = sched.scheduleAtFixedRate(pingTask, 0, PING_DELAY, TimeUnit.MILLISECONDS);
	}


	/********************************************************************************************************
	 * GETTERS AND SETTERS
	 ********************************************************************************************************/

	public boolean isJoinDispatched() {
		return joinDispatched;
	}

	public void setAdPlaying(boolean isAdPlaying) {
		this.isAdPlaying = isAdPlaying;
	}

	public boolean isAdPlaying() {
		return isAdPlaying;
	}

	public void setStartDispateced(boolean startDispateced) {
		ValnoraLog.d("setStartDispateced " + startDispateced);
		this.startDispateced = startDispateced;
	}

	protected long getLastSeekTime(){
		return this.lastSeekTime;
	}

	public long getJoinTimeEnd() {
		return joinTimeEnd;
	}

	public void setJoinTimeEnd(long joinTimeEnd) {
		this.joinTimeEnd = joinTimeEnd;
	}

	public void setAdStart() {
		setAdPlaying(true);
	}

	public void setAdEnd() {
		// Join time restarts after an ad so the ad's duration is not counted.
		playTime = System.currentTimeMillis();
		setAdPlaying(false);
	}
}
