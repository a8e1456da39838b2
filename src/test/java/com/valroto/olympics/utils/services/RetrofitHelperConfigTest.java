/*
 * Exercises RetrofitHelper's configuration and dictionary calls against MockWebServer. setUp
 * points the SETTING_CONFIG_URL system property at the server, and tearDown clears it. The
 * subscribers save what they receive (the configuration into ConfigurationDB, the dictionary into
 * DictionaryDB) and set an AtomicBoolean from onCompleted or onError. await idles the main looper
 * until that flag is set, since the callbacks are delivered there. Answers are served in enqueue
 * order, so the config answer must be queued before the dictionary answer.
 */
package com.valroto.olympics.utils.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The start-up chain's first services: the configuration, then the dictionary it points to. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitHelperConfigTest {

    private MockWebServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        context = RuntimeEnvironment.getApplication();
        // The [PLATFORM] placeholder stays in the URL. getConfig fills it with the platform it is
        // given, as the recorded path "/config/android-phone" shows.
        System.setProperty(RetrofitHelper.SETTING_CONFIG_URL, server.url("/config/[PLATFORM]").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the property keeps later tests from reaching this test's shut-down server.
        System.clearProperty(RetrofitHelper.SETTING_CONFIG_URL);
        server.shutdown();
    }

    /**
     * Polls at most 500 times with 10 ms sleeps, about five seconds, idling the main looper each
     * round. If the flag is still false at the end the assertion fails, so a missing callback
     * fails the test instead of hanging it. It is public and static so the other service tests
     * reuse it.
     */
    public static void await(AtomicBoolean done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer delivered", done.get());
    }

    @Test
    public void configIsSavedAndDictionaryIsFetchedFromItsService() throws Exception {
        String dictionaryUrl = server.url("/dictionary/[LANG]").toString();
        // The config lists the dictionary service at version 7, with a [LANG] placeholder left in
        // its URL.
        server.enqueue(new MockResponse().setBody("{\"services\":[{\"name\":\"dictionary\",\"url\":\"" + dictionaryUrl + "\",\"version\":7}]}"));
        server.enqueue(new MockResponse().setBody("{\"es\":{\"hello\":\"hola\"},\"pt\":{\"hello\":\"ola\"}}"));

        AtomicBoolean configDone = new AtomicBoolean();
        RetrofitHelper.getConfig(context, "android-phone", new RetrofitSubscriber<Configuration>() {
            @Override
            public void onNext(Configuration configuration) {
                super.onNext(configuration);
                ConfigurationDB.saveConfig(context, configuration);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                configDone.set(true);
            }
        });
        await(configDone);
        RecordedRequest configRequest = server.takeRequest();
        assertEquals("/config/android-phone", configRequest.getPath());
        // The stored dictionary service, and its version 7, must come from the config answer saved
        // in onNext.
        assertEquals(7, ConfigurationDB.getService(context, ConfigurationDB.Services.dictionary).getVersion());

        AtomicBoolean dictionaryDone = new AtomicBoolean();
        AtomicReference<Throwable> error = new AtomicReference<>();
        RetrofitHelper.getDictionary(context, new RetrofitSubscriber<Void>() {
            @Override
            public void onNext(Void result) {
                super.onNext(result);
                // The subscriber is typed Void, so the dictionary's raw body is read from the
                // subscriber's interceptor and saved with the version of the stored dictionary
                // service.
                DictionaryDB.saveDictionary(context, getInterceptor().getFullBody(),
                        ConfigurationDB.getService(context, ConfigurationDB.Services.dictionary).getVersion());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                error.set(throwable);
                dictionaryDone.set(true);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                dictionaryDone.set(true);
            }
        });
        await(dictionaryDone);
        assertEquals(null, error.get());
        // [LANG] was filled with "es".
        assertEquals("/dictionary/es", server.takeRequest().getPath());
        assertNotNull(DictionaryDB.getDictionary(context).optJSONObject("es"));
        // The dictionary is tagged with the config's version 7, not with anything in the
        // dictionary body.
        assertEquals(7, DictionaryDB.getDictionaryVersion(context));
    }

    @Test
    public void serviceMissingFromConfigIsReportedAsError() throws Exception {
        AtomicReference<Throwable> error = new AtomicReference<>();
        AtomicBoolean reported = new AtomicBoolean();
        // Nothing in this test saves a configuration, so the service lookup fails before any
        // request is made. The error arrives while the server's request count stays 0.
        RetrofitHelper.getErrorArticles(context, new RetrofitSubscriber<Void>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                error.set(throwable);
                reported.set(true);
            }
        });
        await(reported); // on the main thread, as the answers are
        assertNotNull(error.get());
        assertEquals(0, server.getRequestCount());
    }
}
