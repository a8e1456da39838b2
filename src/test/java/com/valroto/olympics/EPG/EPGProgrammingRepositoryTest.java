/*
 * Each test points the config's epg_by_channel service at a MockWebServer whose url template has
 * [CHANNEL_ID] and [DATE] holes. It queues one answer per part, the day before and the day asked,
 * and calls getEntriesByDay, idling the main looper until the callback delivers ids. The cases are
 * a future day read back from the database without new requests, today asked again once and kept
 * as stored when the answers' hash matches, a show without content, and both image aspects kept by
 * ConvertEventsEPG. Channel ids differ per test so their stored days don't mix.
 */
package com.valroto.olympics.EPG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.valroto.olympics.EPG.database.EPGDatabase;
import com.valroto.olympics.EPG.database.Meta;
import com.valroto.olympics.EPG.model.Event;
import com.valroto.olympics.EPG.utils.ConvertEventsEPG;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A channel's programming of a day: the day before and the day asked, kept to the day's window,
 * stored in the Room database "epg-db" and served from it the next time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class EPGProgrammingRepositoryTest {

    /**
     * Started by serveMidnight only, so the image test never starts it.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds one schedule item in epoch seconds, lasting one hour (finishTime is start plus 3600).
     * Its ES name is "E" plus the id, and its media url ends with the id.
     */
    private static String event(long id, long start) {
        return "{\"scheduleId\":" + id + ",\"startTime\":" + start + ",\"finishTime\":" + (start + 3600) + ",\"contentType\":\"show\","
                + "\"content\":{\"name\":{\"ES\":\"E" + id + "\"},\"medias\":[{\"url\":\"http://127.0.0.1/" + id + "\"}]},"
                + "\"channel\":{\"name\":\"Ch\",\"urn\":\"urn:ch\"}}";
    }

    private static List<String> load(EPGProgrammingRepository repository, String day) throws InterruptedException {
        return loadChannel(repository, day, "fs1");
    }

    private static List<String> loadChannel(EPGProgrammingRepository repository, String day, String channel) throws InterruptedException {
        AtomicReference<List<String>> ids = new AtomicReference<>();
        // onSuccess maps the entries to their ids. onError throws an AssertionError through fail
        // on whichever thread calls back.
        repository.getEntriesByDay(day, channel, new EPGProgrammingRepository.EntriesByDayResponse() {
            @Override public void onSuccess(ArrayList<Entry> list) {
                List<String> found = new ArrayList<>();
                for (Entry entry : list) found.add(entry.getId());
                ids.set(found);
            }
            @Override public void onError(com.valroto.olympics.utils.livedata.Status error) { fail(error); }
        });
        // Up to 500 passes of 10 ms each plus idle time; the assertion below reports a callback
        // that never came.
        for (int i = 0; i < 500 && ids.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no programming delivered", ids.get());
        return ids.get();
    }

    private static void fail(Object error) {
        throw new AssertionError("error " + error);
    }

    /** Serves the programming from the mock server; gives the midnight that starts the day so many days ahead. */
    private Calendar serveMidnight(int daysAhead) throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        Context context = RuntimeEnvironment.getApplication();
        // The country code and config are saved before the repository is built, since it reads
        // them.
        SmartCountryCode.saveTempCountryCode(context, "ar");
        // The holes take the channel and a yyyyMMdd date, so channel fs1 gives /epg/fs1/<date>.
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"services\":[{\"name\":\"epg_by_channel\",\"url\":\""
                + server.url("/epg/[CHANNEL_ID]/[DATE]") + "\",\"version\":1}]}", Configuration.class));
        Calendar day = Calendar.getInstance();
        // daysAhead 0 is today and 1 is tomorrow. Milliseconds are not zeroed, but the divisions
        // by 1000 below drop them.
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        return day;
    }

    @Test
    public void tomorrowsProgrammingIsFetchedInTwoPartsStoredAndThenReadFromTheDatabase() throws Exception {
        Calendar day = serveMidnight(1);
        // All times are epoch seconds; h is one hour.
        long tomorrow = day.getTimeInMillis() / 1000, h = 3600;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String date = format.format(day.getTime());
        // Twelve hours before tomorrow's midnight is today's noon, so it formats as today's date
        // even across a one-hour clock change.
        String today = format.format(new java.util.Date((tomorrow - 12 * h) * 1000));
        // the first part (today) ends in the night into tomorrow; the second runs over into the day after
        server.enqueue(new MockResponse().setBody("{\"programming\":[" + event(1, tomorrow - 2 * h) + "," + event(2, tomorrow + h) + "]}"));
        server.enqueue(new MockResponse().setBody("{\"programming\":[" + event(3, tomorrow + 10 * h) + "," + event(4, tomorrow + 25 * h) + "]}"));

        EPGProgrammingRepository repository = new EPGProgrammingRepository();
        assertEquals("[2, 3]", load(repository, date).toString());
        // takeRequest returns requests in order: the day before first, then the day asked.
        assertEquals("/epg/fs1/" + today, server.takeRequest().getPath());
        assertEquals("/epg/fs1/" + date, server.takeRequest().getPath());
        Meta stored = EPGDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).epgDao().getMetaByDay(date, "fs1");
        assertNotNull(stored);
        // 32 is the length of an MD5 hex digest.
        assertEquals(32, stored.getMd5().length());

        assertEquals("[2, 3]", load(repository, date).toString());
        assertEquals("a stored day other than today is not asked again", 2, server.getRequestCount());
    }

    @Test
    public void todayIsAskedAgainOnceAndTheStoredDayKeptWhenTheAnswerIsUnchanged() throws Exception {
        Calendar day = serveMidnight(0);
        long today = day.getTimeInMillis() / 1000, h = 3600;
        String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime());
        // The stored hash is made over first followed by second, the same concatenation the two
        // answers give. The load below then keeps the stored list [55] instead of events 7 and 8.
        String first = "{\"programming\":[" + event(7, today + h) + "]}", second = "{\"programming\":[" + event(8, today + 5 * h) + "]}";
        // the day as stored earlier, with the hash of the same two answers
        Entry stored = new Entry();
        stored.setId("55");
        EPGDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).epgDao().save(new Meta("fs-today", com.valroto.olympics.EPG.utils.MD5EPG.md5(first + second),
                date, new Gson().toJson(java.util.Collections.singletonList(stored))));
        server.enqueue(new MockResponse().setBody(first));
        server.enqueue(new MockResponse().setBody(second));

        EPGProgrammingRepository repository = new EPGProgrammingRepository();
        assertEquals("[55]", loadChannel(repository, date, "fs-today").toString());
        // Both parts are asked for even though the day is already stored.
        assertEquals(2, server.getRequestCount());
        assertEquals("[55]", loadChannel(repository, date, "fs-today").toString());
        assertEquals("today is asked once per run", 2, server.getRequestCount());
    }

    @Test
    public void aShowWithoutContentIsStillListed() throws Exception {
        Calendar day = serveMidnight(1);
        long start = day.getTimeInMillis() / 1000 + 3600;
        // The first part is empty; the second holds schedule 5, which has no content object.
        server.enqueue(new MockResponse().setBody("{\"programming\":[]}"));
        server.enqueue(new MockResponse().setBody("{\"programming\":[{\"scheduleId\":5,\"startTime\":" + start + ",\"finishTime\":" + (start + 3600)
                + ",\"contentType\":\"show\",\"channel\":{\"name\":\"Ch\",\"urn\":\"urn:ch\"}}]}"));

        String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime());
        assertEquals("[5]", loadChannel(new EPGProgrammingRepository(), date, "fs-no-content").toString());
    }

    @Test
    public void aShowsSquareImageIsKeptAfterItsWideOne() {
        Context context = RuntimeEnvironment.getApplication();
        SmartCountryCode.saveTempCountryCode(context, "ar");
        // An empty config is saved so the conversion has one to read; this test needs no server.
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{}", Configuration.class));
        Event event = new Gson().fromJson("{\"scheduleId\":6,\"contentType\":\"show\",\"channel\":{\"name\":\"Ch\",\"urn\":\"urn:ch\"},"
                + "\"content\":{\"images\":{\"AR\":[{\"aspect\":\"16:9\",\"url\":\"wide\"},{\"aspect\":\"1:1\",\"url\":\"square\"}]}}}", Event.class);

        Entry entry = ConvertEventsEPG.Companion.eventNewToEntry(event, context);
        // Each image is kept under its aspect key, so the square one that comes after the wide one
        // doesn't replace it.
        assertEquals("wide", entry.getImage().aspects.get("16:9"));
        assertEquals("square", entry.getImage().aspects.get("1:1"));
    }
}
