/*
 * Holds two layout resource ids as constants; the private constructor prevents instances.
 */
package res;

import app.video.R;

/**
 * Layout ids used by the broadcast player.
 */
public final class Layouts {
    public static final int playerSurface = R.layout.player_surface;
    public static final int NATIVE_PLAYER_VIEW = R.layout.native_player_view;

    private Layouts() {
    }
}
