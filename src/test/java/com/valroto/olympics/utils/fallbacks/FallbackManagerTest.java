/*
 * Checks which FallbackListener callback FallbackManager calls for an event starting a given
 * number of seconds from now. It covers a guest and a signed-in user, with the pre-event window
 * read from the stored configuration.
 */
package com.valroto.olympics.utils.fallbacks;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Before an event: the countdown, or the login a guest is sent to when the event is about to start. */
@RunWith(RobolectricTestRunner.class)
public class FallbackManagerTest {

    /**
     * Robolectric's application, obtained anew for each test instance.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Clears the user the test placed in UserData.CurrentUserData, so the next test starts as
        // a guest.
        UserData.resetLocalUserData(context);
    }

    /**
     * The callback is expected to fire inside the constructor, so out is read right after it. A
     * listener called later would leave an empty string.
     */
    private String decide(long secondsToStart) {
        StringBuilder out = new StringBuilder();
        // The start time is in seconds: current millis divided by 1000, plus the offset. For
        // example, 120 gives an event two minutes ahead.
        new FallbackManager(context, System.currentTimeMillis() / 1000 + secondsToStart, new FallbackListener() {
            @Override public void forceLogin() { out.append("login"); }
            @Override public void onCountDown() { out.append("countdown"); }
            @Override public void onContinue() { out.append("continue"); }
        });
        return out.toString();
    }

    @Test
    public void guestMustLogInWithinThePreEventTimeAndOthersSeeTheCountdown() throws Exception {
        // With time-fallback-pre-event at 300, a guest 120 s before the event is inside the window
        // and gets login. At 3600 s the guest is outside it and gets countdown, and at -60,
        // already started, gets continue.
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"time-fallback-pre-event\":300,"
                + "\"services\":[{\"name\":\"dictionary\",\"url\":\"http://127.0.0.1/d\",\"version\":1}]}", Configuration.class));
        UserData.resetLocalUserData(context);

        assertEquals("login", decide(120));
        assertEquals("countdown", decide(3600));
        assertEquals("continue", decide(-60));

        // A user built straight from JSON and set in memory without being saved. With it, the same
        // 120 s gives countdown instead of login.
        UserData.CurrentUserData = new UserData(new JSONObject().put("main", new JSONObject()
                .put("id", "u1").put("stateID", "5").put("profile", new JSONObject())
                .put("identityProvider", new JSONObject())), context);
        assertEquals("countdown", decide(120));
    }
}
