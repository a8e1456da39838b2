/*
 * Runs RadioManager against a RadioService built by Robolectric and registered for bindService, so
 * the manager connects to that very instance. One life cycle is walked in order: bind; set a
 * RadioItem, which puts the service in the foreground with its notification; send the
 * notification's stop action to the service; play a playlist served by MockWebServer until
 * LOADING; then stop, which leaves the foreground and unbinds. A second test checks that
 * stopPlayer on a manager that never bound still runs its callback.
 */
package com.valroto.olympics.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;

import com.valroto.olympics.activies.MainActivity;
import com.valroto.olympics.radio.callbacks.RadioViewCallback;
import com.valroto.olympics.radio.enums.RadioStatesEnum;
import com.valroto.olympics.radio.models.RadioItem;
import com.valroto.olympics.radio.models.RadioStates;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.ChannelInfo;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The shared radio: RadioManager binds RadioService, an item puts up the radio notification, play loads the stream, stopping takes it down and unbinds. */
@RunWith(RobolectricTestRunner.class)
public class RadioManagerTest {

    @Test
    public void boundRadioShowsItsNotificationPlaysTheStreamAndStoppingTakesItDown() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // the live playlist; its segment is never answered, so the radio stays loading
        server.enqueue(new MockResponse().setBody("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\nseg1.aac\n"));
        // The server is shut down in finally so a failing assertion in run still releases it.
        try {
            run(server);
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void stoppingAnUnboundRadioStillCallsBack() {
        final List<String> stopped = new ArrayList<>();
        // Nothing was bound, yet the callback runs once and synchronously, since the list is
        // checked right after.
        new RadioManager(RuntimeEnvironment.getApplication(), MainActivity.class).stopPlayer(() -> stopped.add("stopped"));
        assertEquals("[stopped]", stopped.toString());
    }

    private void run(MockWebServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationDB.saveConfig(app, new Gson().fromJson(
                "{\"tracking-sdk-status\":{\"comscore-enabled\":false},\"services\":[{\"name\":\"s\",\"url\":\"u\",\"version\":1}]}", Configuration.class));
        CustomSharedPreferences.getGlobalPreferense(app, CustomSharedPreferences.CUSTOME_PREFERENCES.COUNTRY_CODE).edit()
                .putString("DB_COUNTRY_CODE", "mx").commit();
        // create runs only onCreate; the service gets its command later through startCommand with
        // the close intent.
        ServiceController<RadioService> controller = Robolectric.buildService(RadioService.class).create();
        RadioService service = controller.get();
        // Robolectric returns this binder to any bindService call for RadioService, so the
        // manager's connection receives the created service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class),
                service.onBind(new Intent(app, RadioService.class)));

        RadioManager manager = new RadioManager(app, MainActivity.class);
        final List<RadioStatesEnum> states = new ArrayList<>();
        manager.setmRadioViewCallback(new RadioViewCallback() {
            @Override public void error(RadioStates error) { states.add(error.getState()); }
            @Override public void state(RadioStatesEnum state) { states.add(state); }
            @Override public void updateEntry(Entry entry) { }
        });
        // Binding completes on the main looper; idling delivers the connection, after which the
        // manager is bound and the static service is this instance.
        manager.bind(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.getServiceBound());
        assertSame(service, RadioManager.getService());

        // Setting the item alone is enough to put up the foreground notification, before anything
        // plays.
        manager.setmRadioItem(new RadioItem("Sports", "Final", server.url("/r.m3u8").toString(), "", "ch1", "free", "m",
                new Entry().withId("e1").withChannel("ch1").withAuthLevel("free").withLabel("Channel").withChannelInfo(new ChannelInfo())));
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull("no radio notification", shown);
        assertEquals("PRIMARY_CHANNEL_ID", shown.getChannelId());
        // The content intent opens the activity class given to the manager, flagged with
        // KEY_FROM_NOTIFICATION.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra(RadioNotificationManager.KEY_FROM_NOTIFICATION, false));
        // not playing yet: the first action plays, the second closes
        assertEquals(RadioService.ACTION_PLAY, shadowOf(shown.actions[0].actionIntent).getSavedIntent().getAction());

        // the close action reaches the service, which tells the app's radio views to close
        Intent close = shadowOf(shown.actions[1].actionIntent).getSavedIntent();
        assertEquals(RadioService.ACTION_STOP, close.getAction());
        // The service announces close as a local broadcast with action.close.radio; this receiver
        // stands where the app's radio views would listen.
        final List<String> closed = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { closed.add(intent.getAction()); }
        }, new IntentFilter("action.close.radio"));
        // Delivers the stop action as a start command; idling then lets the local broadcast
        // arrive.
        controller.withIntent(close).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[action.close.radio]", closed.toString());

        // Loading is asynchronous, so the loop idles the main looper and sleeps 10 ms up to 300
        // times, about three seconds, until LOADING is reported.
        manager.playOrPause();
        for (int i = 0; i < 300 && !states.contains(RadioStatesEnum.LOADING); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The playlist was requested from the server; its segment is never served, so the state
        // stays LOADING.
        assertEquals("/r.m3u8", server.takeRequest().getPath());
        assertEquals(RadioStatesEnum.LOADING, manager.getLastState());
        // started: the notification now offers pause
        assertEquals(RadioService.ACTION_PAUSE,
                shadowOf(shadowOf(service).getLastForegroundNotification().actions[0].actionIntent).getSavedIntent().getAction());

        // Cleared so only the states reported by stopping are checked.
        states.clear();
        manager.stopPlayer();
        shadowOf(Looper.getMainLooper()).idle();
        // stopPlayer takes the service out of the foreground, reports STOPPED to the callback and
        // the last state, and unbinds.
        assertTrue("the radio notification stays", shadowOf(service).isForegroundStopped());
        assertEquals(RadioStatesEnum.STOPPED, manager.getLastState());
        assertTrue(states.contains(RadioStatesEnum.STOPPED));
        assertFalse(manager.getServiceBound());
        // Exactly one connection was unbound, the manager's single binding.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
