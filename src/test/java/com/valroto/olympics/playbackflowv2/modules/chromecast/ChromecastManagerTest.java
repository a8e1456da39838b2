/*
 * Builds the cast MediaInfo for a premium live entry with a signed-in user. It checks the content
 * id, the stream type and the custom data fields, then repeats the build as a guest to see the
 * token key disappear. The second test checks that a SessionManagerListenerImpl waiting on a
 * session reports connected through its ResponseStatusMedia when a session resumes. It uses an
 * anonymous Session whose lifecycle methods do nothing.
 */
package com.valroto.olympics.playbackflowv2.modules.chromecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.Session;
import com.google.gson.Gson;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.ChannelInfo;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What a cast session is loaded with: the event's stream and, in the custom data, what the receiver
 * needs to ask for its own token. (The load itself needs a Cast session, which the host has none of.)
 */
@RunWith(RobolectricTestRunner.class)
public class ChromecastManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Signing out after the test keeps the user set here from leaking into other tests through
        // the shared UserData.
        UserData.resetLocalUserData(context);
    }

    @Test
    public void castMediaCarriesTheSignedInUserAndTheEventForTheReceiver() throws Exception {
        CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.COUNTRY_CODE)
                .edit().putString("DB_COUNTRY_CODE", "ar").commit();
        // The configured get_auth_token URL is copied into the custom data verbatim, [RESOURCE]
        // placeholder included, as the later assertion shows.
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"services\":[{\"name\":\"get_auth_token\","
                + "\"url\":\"http://127.0.0.1/auth/[RESOURCE]\",\"version\":1}]}", Configuration.class));
        // stateID "5" comes back as the integer userStatus 5, and authToken "at1" comes back as
        // token.
        UserData.CurrentUserData = new UserData(new JSONObject().put("main", new JSONObject()
                .put("id", "acc1").put("subscriberID", "sub1").put("stateID", "5").put("authToken", "at1")
                .put("profile", new JSONObject().put("id", "p1"))
                .put("identityProvider", new JSONObject().put("description", "MSO"))), context);
        long now = System.currentTimeMillis() / 1000;
        Entry entry = new Entry().withAuthLevel("premium").withChannel("urn:tve:foxsports");
        entry.setId("ev1");
        entry.setTitle("Final");
        entry.setChannelInfo(new ChannelInfo("fs", "", "Fox Sports"));
        // Ten minutes past the start and an hour before the end make the entry live, which gives
        // STREAM_TYPE_LIVE and content_type "live".
        entry.setStartDate(now - 600);
        entry.setEndDate(now + 3600);
        entry.setMediaUrl("http://127.0.0.1/media/ch1?f=1");

        MediaInfo media = new ChromecastManager().generateMediaInfo(entry, context);

        // The content id is the entry's media URL unchanged, with no token appended; the token
        // travels in the custom data instead.
        assertEquals("http://127.0.0.1/media/ch1?f=1", media.getContentId());
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, media.getStreamType());
        JSONObject data = media.getCustomData();
        assertEquals("at1", data.getString("token"));
        assertEquals(5, data.getInt("userStatus"));
        // UserStatusDescription and authLevelID both equal the entry's auth level in this case.
        assertEquals("premium", data.getString("UserStatusDescription"));
        assertEquals("premium", data.getString("authLevelID"));
        assertEquals("urn:tve:foxsports", data.getString("urn"));
        assertEquals("http://127.0.0.1/auth/[RESOURCE]", data.getString("get_auth_token"));
        assertEquals("live", data.getString("content_type"));
        assertEquals("8000", data.getString("platformCode"));

        // a guest's cast carries no user token
        UserData.resetLocalUserData(context);
        // Without a current user the token key is left out entirely, not sent empty.
        assertFalse(new ChromecastManager().generateMediaInfo(entry, context).getCustomData().has("token"));
    }

    @Test
    public void aLoadWaitingOnASessionGoesOnWhenTheSessionResumes() {
        // A one-element array lets the anonymous callback record the call, since inner classes can
        // only capture effectively final locals.
        boolean[] connected = {false};
        ChromecastManager.SessionManagerListenerImpl waiting = new ChromecastManager.SessionManagerListenerImpl(new ChromecastManager.ResponseStatusMedia() {
            @Override public void isConected(ChromecastManager.SessionManagerListenerImpl listener) { connected[0] = true; }
            @Override public void fail(ChromecastManager.SessionManagerListenerImpl listener) { }
        });
        // Session is abstract; empty start, resume and end let one exist on the host without any
        // Cast device.
        waiting.onSessionResumed(new Session(context, "cast", "s1") {
            @Override protected void start(Bundle extras) { }
            @Override protected void resume(Bundle extras) { }
            @Override protected void end(boolean stopCasting) { }
        }, false);
        // The flag is read with no looper idle, so onSessionResumed must call isConected
        // synchronously.
        assertTrue(connected[0]);
    }
}
