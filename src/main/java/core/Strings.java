/*
 * Exposes a string resource id as a constant of this class; the private constructor keeps it a
 * holder of constants only.
 */
package core;

import app.video.R;

/**
 * String resources that the React shell reads by id.
 */
public final class Strings {
    /**
     * Host of the VIEW deep links that carry a task for the app (see MainActivity.onNewIntent).
     */
    public static final int DEEP_LINK_HOST_RES = R.string.deep_link_host;

    private Strings() {
    }
}
