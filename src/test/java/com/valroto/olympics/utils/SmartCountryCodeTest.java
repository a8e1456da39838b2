/*
 * Runs SmartCountryCode.loadCountryCode against a local MockWebServer whose /geo URL reaches the
 * code through the RetrofitHelper.SETTING_LOCATION_URL system property. The result is then read
 * back through the class's static getters. AsyncTask work runs inline, and the main looper is
 * idled in a poll loop until canContinue hands over a code. Both system properties are cleared in
 * tearDown because they live for the whole JVM, not for one test instance.
 */
package com.valroto.olympics.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.valroto.olympics.utils.network.ConnectionChangeReceiver;
import com.valroto.olympics.utils.services.RetrofitHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Country detection by geo-IP, with its fallback when the answer has no country. */
@RunWith(RobolectricTestRunner.class)
public class SmartCountryCodeTest {

    private MockWebServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        context = RuntimeEnvironment.getApplication();
        System.setProperty(RetrofitHelper.SETTING_LOCATION_URL, server.url("/geo").toString());
        // the error path's connection check resolves this machine's name, on the test's thread
        System.setProperty(ConnectionChangeReceiver.SETTING_PROBE_HOST, "localhost");
        // Replacing the paused AsyncTask executor with Runnable::run runs background work at once
        // on the submitting thread, so only looper-posted work has to be idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(RetrofitHelper.SETTING_LOCATION_URL);
        System.clearProperty(ConnectionChangeReceiver.SETTING_PROBE_HOST);
        server.shutdown();
    }

    private String load() throws InterruptedException {
        // null means no answer yet; the poll loop below stops as soon as canContinue fills it.
        AtomicReference<String> country = new AtomicReference<>();
        SmartCountryCode.loadCountryCode(context, new SmartCountryCode.LocationResponse() {
            @Override
            public void canContinue(String countryCode) {
                country.set(countryCode);
            }

            // error() records nothing, so a failed load shows up as load() returning null once the
            // loop runs out.
            @Override
            public void error() {
            }
        });
        // At most 500 rounds of idling and a 10 ms sleep, about 5 s.
        for (int i = 0; i < 500 && country.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return country.get();
    }

    @Test
    public void geoIpCountryIsSaved() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"countryCode\":\"BR\"}"));
        // The server's "BR" comes back lowercased as "br", and the same value is what the getter
        // reads from storage.
        assertEquals("br", load());
        assertEquals("br", SmartCountryCode.getCountryCode(context));
        // Both flags follow from the saved "br" code: isBrasil is true and showCameras is false.
        assertTrue(SmartCountryCode.isBrasil(context));
        assertFalse(SmartCountryCode.showCameras(context));
    }

    @Test
    public void unknownCountryFallsBackToLanguageCountry() throws Exception {
        // "--" is not a usable country, so loadCountryCode takes its fallback instead of saving
        // the server value.
        server.enqueue(new MockResponse().setBody("{\"countryCode\":\"--\"}"));
        // The fallback's result is also stored, as the next assertion reads the same "ar" back.
        assertEquals("ar", load());
        assertEquals("ar", SmartCountryCode.getCountryCode(context));
    }
}
