/*
 * Adds the keep-screen-on window flag; the platform applies it only while that window is visible.
 */
package startup;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Prepares the activity's window before the React app loads on a TV: the screen stays on while the
 * app is in front.
 */
public final class AppStartup {
    private AppStartup() {
    }

    public static void prepare(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
