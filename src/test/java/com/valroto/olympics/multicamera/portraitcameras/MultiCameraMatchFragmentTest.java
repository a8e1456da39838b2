/*
 * Runs the cameras tab inside a small Robolectric host activity and checks how it lists and hands
 * out cameras. Before the tab is created, the test stores a country code and a configuration, and
 * it sets a two-media multicamera entry on the static PlayerActivity.entry. The RecyclerView is
 * then measured and laid out at a fixed size so both rows exist as children. The test checks that
 * the first row carries the on-air marker and the second the play marker. It also checks that only
 * a click on the second row reaches the host's OnCameraSelectedListener.
 */
package com.valroto.olympics.multicamera.portraitcameras;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valroto.olympics.EPG.model.Event;
import com.valroto.olympics.EPG.utils.ConvertEventsEPG;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.playerv2.PlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The cameras tab under the player: the cameras of the multicamera entry playing, the one on air marked, and another one
 * chosen is handed to the player screen (OnCameraSelectedListener).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class MultiCameraMatchFragmentTest {

    /** Stands for the player screen (PlayerActivity), which hosts this tab and listens for the camera chosen. */
    public static class Player extends AppCompatActivity implements MultiCameraMatchFragment.OnCameraSelectedListener {
        /**
         * Indexes passed to onCameraSelected, in arrival order. The test compares its string form,
         * so a callback from the on-air row would show up as an extra element.
         */
        final List<Integer> chosen = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate because AppCompat widgets need an AppCompat
            // theme in place when the activity builds its window.
            setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onCameraSelected(int index) {
            chosen.add(index);
        }
    }

    @After
    public void tearDown() {
        // PlayerActivity.entry is static and outlives the test; clearing it keeps this test's
        // entry from being seen by the next one.
        PlayerActivity.entry = null;
    }

    @Test
    public void theCamerasOfTheEntryPlayingAreListedAndAnotherOneChosenGoesToThePlayer() {
        // Country and configuration are saved before the entry is converted and the fragment
        // created, so anything those steps read from storage is already there.
        SmartCountryCode.saveTempCountryCode(RuntimeEnvironment.getApplication(), "mx");
        ConfigurationDB.saveConfig(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"multicamera\":\"MX\"}", Configuration.class));
        // A scheduled show flagged multiCamera with two medias, main and Tactical; each media
        // becomes one row of the list.
        Event event = new Gson().fromJson("{\"scheduleId\":7,\"startTime\":1,\"finishTime\":2,\"contentType\":\"show\","
                + "\"content\":{\"name\":{\"ES\":\"Final\"},\"multiCamera\":true,\"medias\":["
                + "{\"name\":\"main\",\"url\":\"http://127.0.0.1/main.m3u8\"},{\"name\":\"Tactical\",\"url\":\"http://127.0.0.1/cam2.m3u8\"}]},"
                + "\"channel\":{\"name\":\"Ch\",\"urn\":\"urn:ch\"}}", Event.class);
        PlayerActivity.entry = ConvertEventsEPG.Companion.eventNewToEntry(event, RuntimeEnvironment.getApplication());

        Player player = Robolectric.buildActivity(Player.class).setup().get();
        // commitNow attaches the fragment synchronously; idling the main looper then runs whatever
        // it posted while starting.
        player.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MultiCameraMatchFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cameras = player.findViewById(R.id.multicamera_list);
        // A RecyclerView creates no child rows until it is measured and laid out; an exact 480 by
        // 800 pixel box gives room for both rows, so getChildCount counts the whole list.
        cameras.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        cameras.layout(0, 0, 480, 800);

        assertEquals(2, cameras.getChildCount());
        // Rows keep the order of the medias: child 0 is main, the camera on air, and child 1 is
        // Tactical.
        View onAir = cameras.getChildAt(0);
        View other = cameras.getChildAt(1);
        assertEquals("Tactical", ((TextView) other.findViewById(R.id.camera_name)).getText().toString());
        assertEquals(View.VISIBLE, onAir.findViewById(R.id.camera_now_playing).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.camera_play).getVisibility());

        // the camera on air can't be chosen again; the other one goes to the player
        onAir.findViewById(R.id.camera_item).performClick();
        // Only index 1 is recorded, which shows the earlier click on row 0 produced no callback at
        // all.
        other.findViewById(R.id.camera_item).performClick();
        assertEquals("[1]", player.chosen.toString());
    }
}
