/*
 * Wraps one ExoPlayer for a TV screen. play builds the player the first time it is called, with an
 * adaptive track selector, and binds it to the PlayerView when there is one. Each call to play
 * then gives the player a media source chosen from the URL's content type. pause, resume and
 * isPlaying only read or set the play-when-ready flag and the playback state. release detaches and
 * frees the player, so the next play builds a new one. The static mEntry is state shared with
 * other code: the constructor and changeEntry set it, and the player fragment clears it when its
 * view is destroyed.
 */
package com.valroto.tv.playerv2;

import android.content.Context;
import android.net.Uri;

import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

/**
 * The TV player's ExoPlayer: one player per screen, shown in the screen's PlayerView (or, with no
 * PlayerView, on the surface a leanback glue gives it), playing the stream URL that the access flow
 * gave for an event.
 * mEntry is the event (and its selected camera) on screen while the TV player is open; the ad
 * manager and the multicam flag read it.
 */
public class ExoPlayerTV {

    /**
     * Static, so a second ExoPlayerTV replaces the first one's entry, and clearing it clears it
     * for every reader at once.
     */
    public static Entry mEntry;

    private final Context context;
    private final PlayerView playerView;
    /**
     * One factory serves every source this object builds; its user agent is composed by
     * Util.getUserAgent from the app context and the "ExoPlayerTV" name.
     */
    private final DataSource.Factory dataSourceFactory;
    private SimpleExoPlayer player;
    /**
     * The last URL given to play, returned by getUrl; release leaves it as it is.
     */
    private String url;

    public ExoPlayerTV(Context context, PlayerView playerView, Entry entry) {
        this.context = context;
        this.playerView = playerView;
        this.dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "ExoPlayerTV"));
        mEntry = entry;
    }

    /**
     * Builds the player on first use and starts the URL from its beginning (for a live stream, its
     * live edge).
     */
    public void play(String url) {
        this.url = url;
        // A second play reuses the existing player and only swaps its source, so the PlayerView
        // binding is made once per player.
        if (player == null) {
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, new AdaptiveTrackSelection.Factory());
            player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
            if (playerView != null) {
                playerView.setPlayer(player);
            }
        }
        // The previous source is replaced, not queued, and prepare must follow it or the player
        // stays idle with nothing loading.
        player.setMediaSource(buildMediaSource(Uri.parse(url)));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /** Another camera or event of the same screen: its entry becomes mEntry and its URL plays. */
    public void changeEntry(Entry entry, String url) {
        mEntry = entry;
        play(url);
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void resume() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public boolean isPlaying() {
        // True only when play is wanted and the player is ready to render. While buffering or
        // after the stream ends it is false, so the play/pause button then calls resume rather
        // than pause.
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY;
    }

    public Player getPlayer() {
        return player;
    }

    public String getUrl() {
        return url;
    }

    /** Frees the decoder; the screen's next play builds a new player. */
    public void release() {
        if (player != null) {
            if (playerView != null) {
                playerView.setPlayer(null);
            }
            player.release();
            // With the field null, pause, resume and isPlaying do nothing until play builds a new
            // player.
            player = null;
        }
    }

    private MediaSource buildMediaSource(Uri uri) {
        MediaItem item = MediaItem.fromUri(uri);
        // Util.inferContentType goes by the URL path's extension: a path ending in .mpd picks
        // DASH, one ending in .m3u8 picks HLS, and anything else, unknown types included, plays as
        // a progressive file.
        switch (Util.inferContentType(uri)) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(item);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(item);
            default:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(item);
        }
    }
}
