/*
 * Starts the MiniPlayer service with an entry, a stream URI and a starting position of 42000 ms,
 * releases its player and taps it, then checks the activity it launched. The launched
 * PlayerActivity must carry the return flag, the same position and the same entry.
 */
package com.valroto.playerv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tapping the mini player reopens the full player at the position the mini player was started from. */
@RunWith(RobolectricTestRunner.class)
public class MiniPlayerReturnTest {

    @Test
    public void tapReopensThePlayerWithTheMiniPlayersPosition() {
        // the saved remote configuration (comscore off, no concurrency on basic channels)
        ConfigurationDB.saveConfig(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{\"services\":[{\"name\":\"dictionary\",\"url\":\"http://127.0.0.1/d\",\"version\":1}],"
                        + "\"tracking-sdk-status\":{\"comscore-enabled\":false}}", Configuration.class));
        // A basic channel entry; its end date is one hour after now, given in milliseconds.
        Entry entry = new Entry();
        entry.setId("ev1");
        entry.setChannel("urn:tve:foxsports");
        entry.setChannelInfo(new com.valroto.olympics.utils.services.mulesoft.api.liveEvents.ChannelInfo("fs", "", "Fox Sports"));
        entry.setEndDate(System.currentTimeMillis() + 3_600_000L);
        // A file URI gives the player a source without any network request.
        Intent start = new Intent().setData(Uri.parse("file:///live/ev1.m3u8"))
                .putExtra("ENTRY", entry)
                .putExtra("currentPositionMiniPlayer", 42_000L);
        // startCommand delivers the intent, so the service holds the entry and position before the
        // tap.
        MiniPlayer mini = Robolectric.buildService(MiniPlayer.class, start).create().startCommand(0, 1).get();

        mini.releasePlayer();   // the player's position is now the one kept by the service
        // The tap starts PlayerActivity; a service has no activity of its own, so the intent is
        // read from the application's shadow.
        mini.onClick();

        Application app = RuntimeEnvironment.getApplication();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), opened.getComponent().getClassName());
        // The extra key is spelled returnformminiplayer, and reader and writer must match it
        // exactly.
        assertTrue(opened.getBooleanExtra("returnformminiplayer", false));
        assertEquals(42_000L, opened.getLongExtra("currentPositionMiniPlayer", 0));
        assertEquals("ev1", ((Entry) opened.getParcelableExtra("ENTRY")).getId());
    }
}
