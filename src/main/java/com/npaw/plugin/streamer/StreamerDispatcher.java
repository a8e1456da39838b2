package com.npaw.plugin.streamer;

/**
 * Class to simulate AND manage the events that can be sent by the player.
 */
public class StreamerDispatcher {

	/** Constant for STOP event. */
	protected static final int EVENT_STOP = 5;
	/** Constant for START event. */
	protected static final int EVENT_START = 1;
	/** Constant for JOIN event. */
	protected static final int EVENT_JOIN = 2;
	/** Constant for PAUSE event. */
	protected static final int EVENT_PAUSE = 3;
	/** Constant for RESUME event. */
	protected static final int EVENT_RESUME = 4;
	/** Constant for PING event. */
	protected static final int EVENT_PING = 200;
	/** Constant for ERROR event. */
	protected static final int EVENT_ERROR = 100;
	/** Constant for AD event. */
	protected static final int EVENT_AD = 501;
	/** Constant for COMPLETE event. */
	protected static final int EVENT_COMPLETE = 500;
	/** Constant for BITRATE event. */
	protected static final int EVENT_BITRATE_CHANGE = 11;
	/** Constant for BUFFERUNDERRUN event. */
	protected static final int EVENT_BUFFER_UNDERRUN = 21;
	/** Constant for SEEK event. */
	protected static final int EVENT_SEEK = 22;

	/** Listener for START event. */
	private OnStartListener onStartListener;
	/** Listener for JOIN event. */
	private OnJoinListener onJoinListener;
	/** Listener for PAUSE event. */
	private OnPauseListener onPauseListener;
	/** Listener for RESUME event. */
	private OnResumeListener onResumeListener;
	/** Listener for PING event. */
	private OnPingListener onPingListener;
	/** Listener for STOP event. */
	private OnStopListener onStopListener;
	/** Listener for ERROR event. */
	private OnStreamerErrorListener onErrorListener;
	/** Listener for BITRATE event. */
	private OnBitrateChangeListener onBitrateChangeListener;
	/** Listener for BUFFERUNDERRUN event. */
	private OnBufferUnderrunListener onBufferUnderrunListener;
	/** Listener for SEEK event. */
	private OnSeekListener onSeekListener;
	/** Listener for COMPLETE event. */
	private OnCompleteListener onCompleteListener;
	/** Listener for AD event. */
	private OnAdListener onAdListener;

	/**
	 * Interface for START call back.
	 */
	public interface OnStartListener{
		/**
		 * Callback when on start event is triggered.
		 */
		void call();
	}

	/**
	 * Interface for JOIN call back.
	 */
	public interface OnJoinListener{
		/**
		 * Callback when on join event is triggered.
		 * @param ttfirst Time to first frame show in milliseconds.
		 */
		void call(long ttfirst);
	}

	/**
	 * Interface for PAUSE call back.
	 */
	public interface OnPauseListener{
		/**
		 * Callback when on pause event is triggered.
		 */
		void call();
	}

	/**
	 * Interface for RESUME call back.
	 */
	public interface OnResumeListener{
		/**
		 * Callback when on resume event is triggered.
		 */
		void call();
	}

	/**
	 * Interface for BITRATE call back.
	 */
	public interface OnBitrateChangeListener{
		/**
		 * Callback when on bitrate event is triggered.
		 * @param bitrate
		 */
		void call(int bitrate);
	}

	/**
	 * Interface for BUFFERUNDERRUN call back.
	 */
	public interface OnBufferUnderrunListener{
		/**
		 * Callback when on buffer underrun event is triggered.
		 * @param time Time of buffering in milliseconds.
		 * @param ph Playhead time in milliseconds.
		 */
		void call(long time, long ph);
	}

	/**
	 * Interface for SEEK call back.
	 */
	public interface OnSeekListener{
		/**
		 * Callback when on seek event is triggered.
		 * @param time Time of seek in milliseconds.
		 * @param ph Playhead time in milliseconds after seek.
		 */
		void call(long time, long ph);
	}

	/**
	 * Interface for STOP call back.
	 */
	public interface OnStopListener{
		/**
		 * Callback when on stop event is triggered.
		 */
		void call();
	}

	/**
	 * Interface for ERROR call back.
	 */
	public interface OnStreamerErrorListener{
		/**
		 * Callback when on error event is triggered.
		 * @param code.
		 * @param msg.
		 */
		void call(String code, String msg);
	}

	/**
	 * Interface for PING call back.
	 */
	public interface OnPingListener{
		/**
		 * Callback when on ping event is triggered.
		 */
		void call();
	}


	/**
	 * Interface for COMPLETE call back.
	 */
	public interface OnCompleteListener {
		/**
		 * Callback when on complete event is triggered.
		 */
		void call();
	}

	/**
	 * Callback for AD events; receives the same time and playhead pair as SEEK.
	 */
	public interface OnAdListener {
		/**
		 * Callback when on ad event is triggered.
		 */
		void call(long time, long ph);
	}

	/**
	 * Callds corresponding listener according to given event.
	 *
	 * @param event Id of the desired event.
	 * @param params Parameters to be passed to the dispatched event.
	 */
	protected void dispatchEvent(int event, Object... params) {
		// Payloads arrive as Objects and are parsed through toString(), so callers may pass boxed
		// numbers or numeric strings; a non-numeric value throws NumberFormatException and a short
		// array throws ArrayIndexOutOfBoundsException.
		long time;
		int bitrate;
		// Unknown event ids fall through silently, and an event with no listener set is dropped
		// before its params are read.
		switch (event) {
			case StreamerDispatcher.EVENT_START:
				if (onStartListener != null) {
					onStartListener.call();
				}
				break;

			case StreamerDispatcher.EVENT_JOIN:
				if (onJoinListener != null) {
					// Join expects one param: the elapsed milliseconds from start to first frame.
					time = Long.valueOf(params[0].toString());
					onJoinListener.call(time);
				}
				break;

			case StreamerDispatcher.EVENT_PAUSE:
				if (onPauseListener != null) {
					onPauseListener.call();
				}
				break;

			case StreamerDispatcher.EVENT_RESUME:
				if (onResumeListener != null) {
					onResumeListener.call();
				}
				break;

			case StreamerDispatcher.EVENT_BITRATE_CHANGE:
				if (onBitrateChangeListener != null) {
					// Bitrate is parsed as an int; a value above Integer.MAX_VALUE fails to parse.
					bitrate = Integer.valueOf(params[0].toString());
					onBitrateChangeListener.call(bitrate);
				}
				break;

			case StreamerDispatcher.EVENT_BUFFER_UNDERRUN:
				if (onBufferUnderrunListener != null) {
					// Buffer underrun expects two params in order: buffering duration, then
					// playhead.
					time = Long.valueOf(params[0].toString());
					long ph = Long.valueOf(params[1].toString());
					onBufferUnderrunListener.call(time, ph);
				}
				break;

			case StreamerDispatcher.EVENT_SEEK:
				if (onSeekListener != null) {
					// Seek expects the same two params as buffer underrun: seek time, then
					// playhead after the seek.
					time = Long.valueOf(params[0].toString());
					long ph = Long.valueOf(params[1].toString());
					onSeekListener.call(time, ph);
				}
				break;

			case StreamerDispatcher.EVENT_STOP:
				if (onStopListener != null) {
					onStopListener.call();
				}
				break;

			case StreamerDispatcher.EVENT_PING:
				if (onPingListener != null) {
					onPingListener.call();
				}
				break;

			case StreamerDispatcher.EVENT_ERROR:
				if (onErrorListener != null) {
					// Error code may be any object since it is stringified, but the message must
					// be a String or null, or the cast throws ClassCastException.
					onErrorListener.call(params[0].toString(), (String)params[1]);
				}
				break;
			case StreamerDispatcher.EVENT_COMPLETE:
				if (onCompleteListener != null) {
					onCompleteListener.call();
				}
				break;
			case StreamerDispatcher.EVENT_AD:
				if (onAdListener != null) {
					// Ad expects two params in order: time, then playhead.
					time = Long.valueOf(params[0].toString());
					long ph = Long.valueOf(params[1].toString());
					onAdListener.call(time, ph);
				}
				break;
		}
	}

	/**
	 * @param onStartListener the onStartListener to set.
	 */
	public void setOnStartListener(OnStartListener onStartListener) {
		// Each setter replaces the single listener for its event; passing null stops that event
		// from being delivered.
		this.onStartListener = onStartListener;
	}

	/**
	 * @param onJoinListener the onJoinListener to set.
	 */
	public void setOnJoinListener(OnJoinListener onJoinListener) {
		this.onJoinListener = onJoinListener;
	}

	/**
	 * @param onPauseListener the onPauseListener to set.
	 */
	public void setOnPauseListener(OnPauseListener onPauseListener) {
		this.onPauseListener = onPauseListener;
	}

	/**
	 * @param onResumeListener the onResumeListener to set.
	 */
	public void setOnResumeListener(OnResumeListener onResumeListener) {
		this.onResumeListener = onResumeListener;
	}

	/**
	 * @param onBitrateChangeListener the onBitrateChangeListener to set.
	 */
	public void setOnBitrateChangeListener(OnBitrateChangeListener onBitrateChangeListener) {
		this.onBitrateChangeListener = onBitrateChangeListener;
	}

	/**
	 * @param onBufferUnderrunListener the onBufferUnderrunListener to set.
	 */
	public void setOnBufferUnderrunListener(OnBufferUnderrunListener onBufferUnderrunListener) {
		this.onBufferUnderrunListener = onBufferUnderrunListener;
	}

	/**
	 * @param onStopListener the onStopListener to set.
	 */
	public void setOnStopListener(OnStopListener onStopListener) {
		this.onStopListener = onStopListener;
	}

	/**
	 * @param onErrorListener the onErrorListener to set.
	 */
	public void setOnStreamerErrorListener(OnStreamerErrorListener onErrorListener) {
		this.onErrorListener = onErrorListener;
	}

	/**
	 * @param onPingListener the onPingListener to set.
	 */
	public void setOnPingListener(OnPingListener onPingListener) {
		this.onPingListener = onPingListener;
	}

	/**
	 * @param onCompleListener listener fore complete event.
	 */
	public void setOncompleteListener(OnCompleteListener onCompleListener) {
		this.onCompleteListener = onCompleListener;
	}

	public void setOnSeekListener(OnSeekListener onSeekListener) {this.onSeekListener = onSeekListener;}

	public void setOnAdListener(OnAdListener onAdListener) {this.onAdListener = onAdListener;}
}
