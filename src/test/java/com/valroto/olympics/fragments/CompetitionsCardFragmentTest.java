/*
 * Hosts CompetitionsCardFragment in a bare activity whose get_competitions URL has a [COUNTRY]
 * placeholder on a MockWebServer. It waits for the list's adapter, checks the country was filled
 * into the request path and flattens the rows into a string. That string shows country headers,
 * then category headers, then each category's items in answer order.
 */
package com.valroto.olympics.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.parcelable.models.Header;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The competitions tab lists the competitions service's answer by country and category. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class CompetitionsCardFragmentTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static String item(String id, String name) {
        // The id doubles as the slug, so each item needs only an id and a display name.
        return "{\"_id\":\"" + id + "\",\"competition-name\":\"" + name + "\",\"competition-slug\":\"" + id + "\"}";
    }

    @Test
    public void theCompetitionsAreListedUnderTheirCountryAndCategory() throws Exception {
        // Started before server.url is used below, so the URL has the real port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The saved country ar replaces [COUNTRY] in the URL, giving /competitions/ar.
        SmartCountryCode.saveTempCountryCode(activity, "ar");
        ConfigurationDB.saveConfig(activity, new Gson().fromJson("{\"show-promote-competition\":false,\"services\":[{\"name\":\"get_competitions\",\"url\":\""
                + server.url("/competitions/[COUNTRY]") + "\",\"version\":1}]}", Configuration.class));
        // One sport with two countries: Argentina has two items under Primera, and Brasil has one
        // under Serie A.
        server.enqueue(new MockResponse().setBody("[{\"sport-type\":\"futbol\",\"countries\":["
                + "{\"country-name\":\"Argentina\",\"competitions\":[{\"category\":\"Primera\",\"items\":[" + item("a", "Liga A") + "," + item("b", "Copa B") + "]}]},"
                + "{\"country-name\":\"Brasil\",\"competitions\":[{\"category\":\"Serie A\",\"items\":[" + item("c", "Brasileirao") + "]}]}]}]"));

        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        activity.setContentView(root);
        CompetitionsCardFragment tab = new CompetitionsCardFragment();
        // Gives the fragment a non-null, empty arguments Bundle.
        tab.setArguments(new Bundle());
        // commitNow attaches the fragment synchronously, so getView is available on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), tab).commitNow();

        RecyclerView list = tab.getView().findViewById(R.id.competition_list);
        // Up to 500 rounds of idling the main looper and sleeping 10 ms while the answer is
        // handled.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("/competitions/ar", server.takeRequest().getPath());
        RecyclerAdapter rows = (RecyclerAdapter) list.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getItemCount(); i++) {
            MasterListItem row = rows.getItem(i);
            // Headers are prefixed with # so the expected string tells them apart from competition
            // names.
            shown.add(row instanceof Header ? "#" + ((Header) row).get_title() : ((Item) row).getCompetitionName());
        }
        // Each country header precedes its category header, which precedes that category's items
        // in the order they were sent.
        assertEquals("[#Argentina, #Primera, Liga A, Copa B, #Brasil, #Serie A, Brasileirao]", shown.toString());
    }
}
