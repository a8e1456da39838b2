package com.npaw.plugin.streamer;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.google.android.exoplayer.ExoPlayer;
import com.npaw.plugin.IValnoraProxyGenerator;
import com.npaw.plugin.ValnoraMetadata;

/**
 * Helper class to get the correct StreamerProxy according to the Original object.
 */
public class StandardPlayerProxies implements IValnoraProxyGenerator {

	/**
	 * Gets the correct StreamerProxy according to the Original object.
	 *
	 * @param streamer Original object.
	 * @param metadata Metadata updated with the player type.
	 * @return The correct StreamerProxy.
	 */
	@Override
	public StreamerProxy getStreamer(Object streamer, ValnoraMetadata metadata) {
		// Stays null when a proxy constructor throws one of the caught exceptions, so callers can
		// get null back for a supported player.
		StreamerProxy streamerProxy = null;

		if (streamer instanceof VideoView) {
			metadata.setPlayer("Android-VideoView");
			metadata.setPlayHeadSeekDetection(true);

			try {
				streamerProxy = new VideoViewProxy((VideoView) streamer, metadata);
			} catch (NoSuchFieldException|IllegalArgumentException|IllegalAccessException e) {
				e.printStackTrace();
			}

		} else if (streamer instanceof MediaPlayer) {
			metadata.setPlayer("Android-MediaPlayer");
			metadata.setPlayHeadSeekDetection(true);

			try {
				streamerProxy = new MediaPlayerProxy((MediaPlayer) streamer, metadata);
			} catch (IllegalArgumentException|NoSuchFieldException|IllegalAccessException e) {
				e.printStackTrace();
			}

		} else if (streamer instanceof ExoPlayer) {
			metadata.setPlayer("Android-ExoPlayer");
			metadata.setPlayHeadSeekDetection(true);

			try {
				streamerProxy = new ExoPlayerProxy((ExoPlayer)streamer, metadata);
				((ExoPlayerProxy)streamerProxy).setMetadata(metadata);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}

		} else {
			// Any other type, null included, is rejected with an exception rather than a null
			// return; metadata is left untouched in that case.
			if (streamer == null) {
				throw new IllegalArgumentException("Streamer not supported: null");
			} else {
				throw new IllegalArgumentException("Streamer not supported: " + streamer.getClass().getCanonicalName());
			}
		}

		return streamerProxy;
	}

}
