package app.media;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

/**
 * Registered on the player and on the media source next to ForwardingPlayerListener; it overrides
 * no callback, so it keeps the interfaces' default handling.
 */
class BitrateListener implements Player.Listener, AnalyticsListener, MediaSourceEventListener {
}
