/*
 * Owns one ExoPlayer at a time, bound to the PlayerView found in the subclass layout. The
 * constructor builds the player at once and releasePlayer drops it. play and changeEvent build it
 * again from the current intent. ExoView listens to its own player and turns the ended state into
 * playbackFinish.
 */
package com.valroto.playerv2.ExoCore;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.valroto.olympics.R;

import butterknife.ButterKnife;

/**
 * A view that plays the stream of an intent (its data) in place, for embedded players such as the
 * news player. Subclasses give the layout, which holds a PlayerView with the id exo_view_player,
 * and react to play, pause, a change of event and the end of playback.
 */
public abstract class ExoView extends FrameLayout implements Player.Listener {

    private Intent intent;
    private SimpleExoPlayer player;
    private PlayerView playerView;

    public ExoView(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        // getResourceLayout runs inside this superclass constructor, before subclass field
        // initializers, so it must return a value that needs no instance state.
        LayoutInflater.from(context).inflate(getResourceLayout(), this, true);
        playerView = findViewById(R.id.exo_view_player);
        ButterKnife.bind(this);
        // Runs after the view lookup so the new player is attached to playerView.
        initPlayer();
    }

    protected abstract int getResourceLayout();

    /**
     * Builds the player and starts the intent's stream, unless a player is already there.
     */
    public void initPlayer() {
        // No-op while a player exists, which keeps one per view, or when the intent carries no
        // URI.
        if (player != null || intent == null || intent.getData() == null) {
            return;
        }
        player = new SimpleExoPlayer.Builder(getContext()).build();
        player.addListener(this);
        if (playerView != null) {
            playerView.setPlayer(player);
        }
        player.setMediaItem(MediaItem.fromUri(intent.getData()));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public void releasePlayer() {
        if (player != null) {
            // The listener is removed first so the released player sends no more callbacks;
            // nulling the field lets initPlayer build a new one.
            player.removeListener(this);
            player.release();
            player = null;
        }
        if (playerView != null) {
            playerView.setPlayer(null);
        }
    }

    public void play() {
        if (player == null) {
            initPlayer();
        } else {
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                // An ended stream stays at its end on setPlayWhenReady alone, so it is rewound to
                // replay.
                player.seekTo(0);
            }
            player.setPlayWhenReady(true);
        }
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public boolean isPlayingNow() {
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED;
    }

    /**
     * Plays the stream of another intent in the same view.
     */
    public void changeEvent(Intent intent) {
        // Set before initPlayer, which reads the field; a null intent or one without data leaves
        // the view with no player.
        this.intent = intent;
        releasePlayer();
        initPlayer();
    }

    /**
     * Called when the stream reaches its end.
     */
    public void playbackFinish() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) {
            playbackFinish();
        }
    }
}
