/*
 * Checks that ConvertEventsEPG turns a multi-camera EPG event into an entry that
 * FeatureFlagMultiCam treats as multicamera only when the saved country is in the configuration's
 * "multicamera" list. entryIn saves the country and a configuration listing "AR, MX", then
 * converts the shared EVENT with the application context, so it must save before converting. The
 * lower-case "mx" matches the listed MX, while "br" is absent from the list.
 */
package com.valroto.olympics.multicamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.valroto.olympics.EPG.model.Event;
import com.valroto.olympics.EPG.utils.ConvertEventsEPG;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Multicamera: an EPG event with several cameras becomes a multicamera entry (ConvertEventsEPG) only in the countries the
 * configuration lists under "multicamera" (FeatureFlagMultiCam); elsewhere it plays its first camera as a plain stream.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class FeatureFlagMultiCamTest {

    /**
     * Two medias in order, main then Tactical, with multiCamera true; index 1 below refers to
     * Tactical.
     */
    private static final String EVENT = "{\"scheduleId\":7,\"startTime\":1,\"finishTime\":2,\"contentType\":\"show\","
            + "\"content\":{\"name\":{\"ES\":\"Final\"},\"multiCamera\":true,\"medias\":["
            + "{\"name\":\"main\",\"url\":\"http://127.0.0.1/main.m3u8\"},{\"name\":\"Tactical\",\"url\":\"http://127.0.0.1/cam2.m3u8\"}]},"
            + "\"channel\":{\"name\":\"Ch\",\"urn\":\"urn:ch\"}}";

    private static Entry entryIn(String country) {
        Context context = RuntimeEnvironment.getApplication();
        SmartCountryCode.saveTempCountryCode(context, country);
        // The list has a space after the comma, and the lower-case country saved above still
        // matches an upper-case entry.
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"multicamera\":\"AR, MX\"}", Configuration.class));
        // The conversion gets the context carrying the country and configuration just saved.
        return ConvertEventsEPG.Companion.eventNewToEntry(new Gson().fromJson(EVENT, Event.class), context);
    }

    @Test
    public void aMulticameraEventOffersItsCamerasInAListedCountry() {
        Entry entry = entryIn("mx");
        assertTrue(FeatureFlagMultiCam.isMultiCameraByItem(entry));
        // Both medias become cameras.
        assertEquals(2, entry.getCameras().size());
        // Index 1 is the second camera's URL.
        assertEquals("http://127.0.0.1/cam2.m3u8", entry.getMediaUrl(1));
    }

    @Test
    public void aMulticameraEventIsAPlainStreamInACountryNotListed() {
        Entry entry = entryIn("br");
        assertFalse(FeatureFlagMultiCam.isMultiCameraByItem(entry));
        // With no index, the plain stream is the first media's URL.
        assertEquals("http://127.0.0.1/main.m3u8", entry.getMediaUrl());
    }
}
