/*
 * Runs the app once against a PlatformApiServer that serves the shared data folder, and prints
 * what it saw instead of asserting. It points the Unity and CDN URLs at the server, sets up
 * MainActivity, and idles the main looper until a fragment fills the content container or 20
 * seconds pass. It then prints each request, whether a bootstrap was stored, the side menu titles,
 * the first screen's class and its non-empty texts indented by depth. The server is stopped in
 * finally even when the boot throws.
 */
package com.weldelix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.weldelix.expcore.http.ApiConfigExp;
import com.weldelix.expcore.managers.EnvironmentManager;
import com.weldelix.expcore.managers.ExpRuntimeDataManager;
import com.weldelix.standin.PlatformApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The TV app's launcher under Robolectric: App starts, MainActivity boots against the platform API
 * stand-in (stubs/platform-api/data), and the first screen is printed ([launcher] lines).
 * Run: mvn test -Dtest=TvAppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TvAppLauncher {

    @Test
    public void launch() throws Exception {
        // Unlike TvAppSetup, this serves the data folder in place rather than a copy, and nothing
        // here writes answers into it.
        PlatformApiServer server = new PlatformApiServer(new File("stubs/platform-api/data"), 0).start();
        try {
            EnvironmentManager.INSTANCE.setUrlUnity(server.getBaseUrl());
            // The CDN base is the API base with /v0/ swapped for /cdn/ on the same host.
            ApiConfigExp.INSTANCE.setUrlCDN(server.getBaseUrl().replace("/v0/", "/cdn/"));

            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();

            // A wall-clock limit: after 20 seconds the loop gives up and still prints, reporting
            // none when no screen appeared.
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end
                    && activity.getSupportFragmentManager().findFragmentById(R.id.contenedor) == null) {
                shadowOf(Looper.getMainLooper()).idle();
                // The real sleep lets replies from the app's network threads arrive between idles.
                Thread.sleep(50);
            }
            // One more idle runs whatever those replies posted after the loop's last check.
            shadowOf(Looper.getMainLooper()).idle();

            for (String request : server.getRequests()) {
                System.out.println("[launcher] request: " + request);
            }
            System.out.println("[launcher] bootstrap loaded: " + (ExpRuntimeDataManager.INSTANCE.getBootstrap() != null));
            Menu menu = activity.getTbxSideMenu().getNavigationView().getMenu();
            for (int i = 0; i < menu.size(); i++) {
                System.out.println("[launcher] side menu: " + menu.getItem(i).getTitle());
            }
            Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.contenedor);
            System.out.println("[launcher] first screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
            if (screen != null && screen.getView() != null) {
                printTexts(screen.getView(), "  ");
            }
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view, String indent) {
        // Only TextViews with text are printed; each level of nesting adds two spaces to the
        // indent.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[launcher] " + indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
