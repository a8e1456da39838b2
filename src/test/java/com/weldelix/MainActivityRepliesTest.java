/*
 * Sends a real avatar request to a local PlatformApiServer and checks that the reply is stored and
 * can be read through Parser. No TvAppSetup rule is used here. Instead, the test points the
 * environment's base URL at this server, and stops the server in finally whatever the outcome.
 */
package com.weldelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weldelix.config.Config;
import com.weldelix.expcore.managers.EnvironmentManager;
import com.weldelix.http.HttpHandler;
import com.weldelix.standin.PlatformApiServer;
import com.weldelix.util.Parser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * A platform API reply reaches MainActivity.handleMessage, which runs the Config.ACTION_LIST
 * action for its type: the avatar list (GET profiles/avatars, from the stand-in's data) is stored
 * by StoreAvatarAction and read back through Parser.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = App.class)
public class MainActivityRepliesTest {

    @Test
    public void theAvatarReplyIsStoredByTheActionForItsType() throws Exception {
        PlatformApiServer server = new PlatformApiServer(new File("stubs/platform-api/data"), 0).start();
        try {
            EnvironmentManager.INSTANCE.setUrlUnity(server.getBaseUrl());
            // The activity is only built, not taken through its lifecycle; it serves as the
            // context for the request and for Parser.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();

            HttpHandler.getAvatars(activity, "", Config.TYPE_STORE_AVATAR, "none");
            // Polls: the loop idles the main looper every 20 ms until avatars are stored, giving
            // up after 10 seconds so the assertions below can report what is missing.
            long end = System.currentTimeMillis() + 10000;
            while (!Parser.hasAvatars(activity) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertTrue(server.getRequests().toString(), server.getRequests().toString().contains("/v0/profiles/avatars"));
            assertEquals("avatars/green.png", Parser.getAvatarUrl(activity, "avatar-green"));
            // Given null, checkAvatarId falls back to avatar-blue from the stored list.
            assertEquals("avatar-blue", Parser.checkAvatarId(activity, null));
        } finally {
            server.stop();
        }
    }
}
