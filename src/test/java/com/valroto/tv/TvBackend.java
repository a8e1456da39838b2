/*
 * Stands up a loopback MockWebServer whose dispatcher answers from two maps filled by answer(),
 * and writes the app's stored configuration so that each named service points at that server.
 * Tests call the constructor, then answer() and configure() before the screen makes its calls, and
 * shutdown() at the end. The static helpers drive Robolectric's main looper while real threads do
 * the network work, store or clear a signed-in user, and build EPG event JSON and the app's Entry
 * from it.
 */
package com.valroto.tv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.valroto.olympics.EPG.model.Event;
import com.valroto.olympics.EPG.utils.ConvertEventsEPG;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The sports app's services for the TV and player tests: a MockWebServer on 127.0.0.1 answering each
 * path (query left out) with the body set for it, 404 otherwise, and the configuration pointing each
 * named service at "/" + its name on that server.
 */
public class TvBackend {

    public final MockWebServer server = new MockWebServer();
    /**
     * Both maps are keyed by path without the query. They are concurrent because the dispatcher
     * reads them on the server's threads while the test thread writes them.
     */
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final Map<String, Integer> codes = new ConcurrentHashMap<>();

    public TvBackend() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                int query = path.indexOf('?');
                // Dropping the query lets one answer cover every query string, e.g.
                // "/smil/5?f=m3u&auth=t1" looks up "/smil/5".
                String key = query < 0 ? path : path.substring(0, query);
                String body = bodies.get(key);
                // A path with no body set gets a 404 with no body; otherwise the code stored
                // beside the body is used.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setResponseCode(codes.get(key)).setBody(body);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    public TvBackend answer(String path, String body) {
        return answer(path, 200, body);
    }

    /**
     * A later call for the same path replaces the earlier answer, and returning this allows
     * chaining.
     */
    public TvBackend answer(String path, int code, String body) {
        bodies.put(path, body);
        codes.put(path, code);
        return this;
    }

    /** Saves the configuration: the given top-level fields (JSON members, may be "") and the services. */
    public void configure(Context context, String fields, String... services) {
        // fields go in verbatim, so they must be whole JSON members, and the comma is added only
        // when there are some. For example, fields "\"pre-roll-time\":10" and service "get_mso"
        // give
        // {"pre-roll-time":10,"services":[{"name":"get_mso","url":server.url("/get_mso"),"version":1}]}.
        StringBuilder json = new StringBuilder("{").append(fields).append(fields.isEmpty() ? "" : ",").append("\"services\":[");
        for (int i = 0; i < services.length; i++) {
            String name = services[i], path = "/" + name;
            int colon = name.indexOf(':');
            // A "name:path" entry overrides the default path:
            // "epg_by_channel:/epg/[CHANNEL_ID]/[DATE]" gives the name epg_by_channel and that
            // path. Because the test is colon > 0, a leading colon stays part of the name.
            if (colon > 0) {
                path = name.substring(colon + 1);
                name = name.substring(0, colon);
            }
            json.append(i > 0 ? "," : "").append("{\"name\":\"").append(name).append("\",\"url\":\"")
                    .append(server.url(path)).append("\",\"version\":1}");
        }
        ConfigurationDB.saveConfig(context, new Gson().fromJson(json.append("]}").toString(), Configuration.class));
        // Every configure() also stores the temporary country code "ar".
        SmartCountryCode.saveTempCountryCode(context, "ar");
    }

    public void shutdown() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper until the condition holds (at most ~10 s). */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Each of up to 1000 rounds runs the main looper's due tasks, then sleeps 10 ms so that
        // server and background threads can answer. The condition is checked before each round, so
        // a condition that already holds costs nothing.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Runs the main looper's due tasks, at most 100 per ~10 ms step, so a task due again and again cannot hold it as idle() would. */
    public static void runMainLooper(int steps) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < steps; i++) {
            for (int task = 0; task < 100 && !looper.isIdle(); task++) looper.runOneTask();
            Thread.sleep(10);
        }
    }

    /** Signs in a user of the given status (stateID) and TV provider (identityProvider referenceID); null signs out. */
    public static void signIn(Context context, String status, String provider) {
        // The user is always cleared first, so a null status leaves no user and a non-null one
        // replaces any earlier user.
        UserData.resetLocalUserData(context);
        if (status != null) {
            // "tok" is the token the sign-out test expects in its request. commit() writes
            // synchronously, so the user is stored before the caller goes on.
            UserData.getDataBese(context).edit().putString(UserData.USER_DATA_DB, "{\"main\":{\"id\":\"u1\",\"stateID\":\"" + status
                    + "\",\"authToken\":\"tok\",\"profile\":{\"id\":\"5\"},\"identityProvider\":{\"referenceID\":\"" + provider + "\"}}}").commit();
        }
    }

    /** The app's entry for an EPG event. */
    public static Entry entry(Context context, String event) {
        return ConvertEventsEPG.Companion.eventNewToEntry(new Gson().fromJson(event, Event.class), context);
    }

    /** An EPG event (times in seconds) as the EPG services send it. */
    public static String event(long id, long start, long end, String urn, String authLevel) {
        return event(id, start, end, urn, authLevel, "http://127.0.0.1/" + id + ".m3u8");
    }

    public static String event(long id, long start, long end, String urn, String authLevel, String media) {
        return "{\"scheduleId\":" + id + ",\"startTime\":" + start + ",\"finishTime\":" + end
                + ",\"contentType\":\"show\",\"channel\":{\"name\":\"Fox\",\"urn\":\"" + urn + "\",\"authLevel\":\"" + authLevel + "\"},"
                + "\"content\":{\"name\":{\"ES\":\"Event " + id + "\",\"PT\":\"Evento " + id + "\"},"
                + "\"medias\":[{\"name\":\"m\",\"url\":\"" + media + "\",\"dvr\":true}]}}";
    }
}
