// Stand-in for the NPAW analytics library lib6 (com.npaw.youbora.lib6, not served by the Maven
// registry): only the members this code calls.
// The player adapter for ExoPlayer: the TV app passes its media3 ExoPlayer, the sports app's
// player an ExoPlayer 2 one. It keeps the player, the bandwidth meter and the window listener it
// is given and reports nothing.
package com.npaw.youbora.lib6.exoplayer2;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.npaw.youbora.lib6.adapter.PlayerAdapter;

public class Exoplayer2Adapter extends PlayerAdapter<Object> {
    private Object bandwidthMeter;
    private ExoplayerWindowChangedListener windowChangedListener;

    /**
     * Told when the player moves to another window of its timeline.
     */
    public interface ExoplayerWindowChangedListener {
        void onExoplayerWindowChanged(Exoplayer2Adapter adapter, int newWindowIndex);
    }

    public Exoplayer2Adapter(ExoPlayer player) {
        super(player);
    }

    public Exoplayer2Adapter(com.google.android.exoplayer2.ExoPlayer player) {
        super(player);
    }

    public void setBandwidthMeter(BandwidthMeter bandwidthMeter) {
        this.bandwidthMeter = bandwidthMeter;
    }

    public void setBandwidthMeter(com.google.android.exoplayer2.upstream.BandwidthMeter bandwidthMeter) {
        this.bandwidthMeter = bandwidthMeter;
    }

    /**
     * The bandwidth meter and this listener are only stored; nothing reads them, so
     * onExoplayerWindowChanged is never called here, unlike the real adapter.
     */
    public void setWindowChangedListener(ExoplayerWindowChangedListener listener) {
        this.windowChangedListener = listener;
    }
}
