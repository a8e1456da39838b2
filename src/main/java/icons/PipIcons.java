/*
 * Exposes the drawable ids of the four picture-in-picture controls as constants; the private
 * constructor keeps the holder from being instantiated.
 */
package icons;

import app.video.R;

/**
 * Icons of the picture-in-picture controls.
 */
public final class PipIcons {
    public static final int skipBackward = R.drawable.pip_skip_backward;
    public static final int pause = R.drawable.pip_pause;
    public static final int play = R.drawable.pip_play;
    public static final int skipForward = R.drawable.pip_skip_forward;

    private PipIcons() {
    }
}
