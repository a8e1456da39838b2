package app.analytics;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import app.player.MediaSource;
import app.player2.ContentOptions;

/**
 * Stand-in (stubs/): the player's glue to the Youbora (NPAW lib6) analytics SDK, which the
 * registry does not serve. It keeps the monitored player and its content options and reports
 * nothing anywhere.
 */
public class ValnoraHelper {
    private static ValnoraHelper instance;

    private ExoPlayer player;
    private ContentOptions options;

    public static synchronized ValnoraHelper getInstance() {
        if (instance == null) {
            instance = new ValnoraHelper();
        }
        return instance;
    }

    public synchronized void startMonitoring(Context context, ExoPlayer player, BandwidthMeter bandwidthMeter,
                                             ContentOptions options, MediaSource content) {
        this.player = player;
        this.options = options;
    }

    public synchronized void setOptions(ContentOptions options) {
        this.options = options;
    }

    public synchronized void release() {
        player = null;
        options = null;
    }
}
