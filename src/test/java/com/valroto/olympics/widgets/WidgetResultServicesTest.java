/*
 * Runs the results widget end to end under Robolectric: a dispatcher-based MockWebServer answers
 * the location, configuration and results requests by path and records every path it sees. setUp
 * points RetrofitHelper's location and configuration URLs at the server through system properties,
 * and tearDown clears them so other tests are unaffected. The first test follows a placed widget
 * to WidgetResultServices, waits for WidgetResultsDatabase to fill, then reads rows back through
 * the remote views factory; the second writes the database directly and checks that a live row
 * without live data still renders.
 */
package com.valroto.olympics.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.RetrofitHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The results widget: placed on the home screen it starts WidgetResultServices, which loads country, configuration and results, stores them and redraws; the list rows come from the stored results. */
@RunWith(RobolectricTestRunner.class)
public class WidgetResultServicesTest {

    private MockWebServer server;
    /**
     * Written on the server's dispatcher thread and read on the test thread, so writes synchronize
     * on the list itself.
     */
    private final List<String> paths = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // A dispatcher answers by path rather than from a queue, so the number and order of
        // service requests need not be known in advance; any other path gets 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                synchronized (paths) {
                    paths.add(path);
                }
                if (path.equals("/geo")) {
                    // The code comes back as MX, while the expected results path is /results/mx,
                    // so it reaches [COUNTRY] lowercased.
                    return new MockResponse().setBody("{\"countryCode\":\"MX\"}");
                } else if (path.equals("/config/android-phone")) {
                    // The configuration lists only get_results, pointing back at this server with
                    // the [COUNTRY] slot left open.
                    return new MockResponse().setBody("{\"services\":[{\"name\":\"get_results\",\"url\":\""
                            + server.url("/results/[COUNTRY]") + "\",\"version\":1}]}");
                } else if (path.equals("/results/mx")) {
                    // Two results in feed order: final match a at 2 to 1, then live match b at 0
                    // to 3 in minute 90 plus 2.
                    return new MockResponse().setBody("[{\"_id\":\"a\",\"status\":\"final\",\"home-score\":2,\"visiting-score\":1,"
                            + "\"home-team\":{\"team-name\":\"H\"},\"visiting-team\":{\"team-name\":\"V\"},"
                            + "\"year\":2030,\"month\":5,\"day\":2,\"time-hour\":16,\"utc-hour\":19,\"minute\":30},"
                            + "{\"_id\":\"b\",\"status\":\"live\",\"home-score\":0,\"visiting-score\":3,"
                            + "\"home-team\":{\"team-name\":\"H\"},\"visiting-team\":{\"team-name\":\"V\"},\"live-match\":{\"live-minute\":90,\"additional-minutes\":2},"
                            + "\"year\":2030,\"month\":5,\"day\":2,\"time-hour\":16,\"utc-hour\":19,\"minute\":30}]");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // These properties redirect RetrofitHelper's location and configuration lookups, so they
        // must be set before the service starts.
        System.setProperty(RetrofitHelper.SETTING_LOCATION_URL, server.url("/geo").toString());
        System.setProperty(RetrofitHelper.SETTING_CONFIG_URL, server.url("/config/[PLATFORM]").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(RetrofitHelper.SETTING_LOCATION_URL);
        System.clearProperty(RetrofitHelper.SETTING_CONFIG_URL);
        server.shutdown();
    }

    /**
     * Returns the text of the TextView with that id inside an inflated row.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void placedWidgetStartsTheServiceWhichStoresTheResultsTheListShows() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Creating the widget runs the provider, which draws the layout and asks for
        // WidgetResultServices to start.
        int widgetId = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget_result_matchs);
        assertNotNull("the widget was not drawn", shadowOf(manager).getViewFor(widgetId));

        // Robolectric records started services without running them, so the test takes the intent
        // and runs the service itself.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WidgetResultServices.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(WidgetResultServices.class, start).create().startCommand(0, 1);
        // The service works asynchronously; the loop drains the main looper for up to about five
        // seconds until the database holds a list.
        for (int i = 0; i < 500 && WidgetResultsDatabase.get(context) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The calls come strictly in sequence: location, then configuration, then results for the
        // returned country.
        assertEquals("[/geo, /config/android-phone, /results/mx]", paths.toString());
        assertEquals(2, WidgetResultsDatabase.get(context).size());

        // The factory is built for this widget id, as a launcher would request it.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(WidgetResultsRemoteViewsFactoryService.class)
                .create().get().onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        // Loads the rows from the stored results; getCount and getViewAt read what this call
        // loaded.
        rows.onDataSetChanged();
        assertEquals(2, rows.getCount());
        // newest last in the feed, first in the widget: the live match, then the final one
        FrameLayout parent = new FrameLayout(context);
        // Row 0 is match b: a live row shows live-minute plus additional-minutes, so 90 and 2 give
        // 90+2'.
        View live = rows.getViewAt(0).apply(context, parent);
        assertEquals("90+2'", text(live, R.id.match_date));
        assertEquals("3", text(live, R.id.away_score));
        // The final match uses the collapsed post-match layout.
        RemoteViews finalRow = rows.getViewAt(1);
        assertEquals(R.layout.widget_inc_match_postdata_collapse, finalRow.getLayoutId());
        assertEquals("2", text(finalRow.apply(context, parent), R.id.home_score));
    }

    @Test
    public void aLiveMatchWithoutItsLiveDataStillShowsItsRow() {
        // Stores a live result with no live-match object and no date fields, which the row builder
        // must tolerate.
        WidgetResultsDatabase.update(context, java.util.Collections.singletonList(new com.google.gson.Gson().fromJson("{\"_id\":\"c\",\"status\":\"live\","
                + "\"home-score\":1,\"home-team\":{\"team-name\":\"H\"},\"visiting-team\":{\"team-name\":\"V\"}}",
                com.valroto.olympics.utils.services.foxsportsla.ws.results.Result.class)));
        // An intent without a widget id is enough for the factory here.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(WidgetResultsRemoteViewsFactoryService.class)
                .create().get().onGetViewFactory(new Intent());
        rows.onDataSetChanged();
        assertEquals("1", text(rows.getViewAt(0).apply(context, new FrameLayout(context)), R.id.home_score));
    }
}
