/*
 * Feeds raw response bodies with status "200" into generateConcurrencyMetadata and flattens its
 * callback into one string, so each case is a single assertEquals. A refusal body carries its
 * exception either as a SMIL head param or as a JSON field. Each exception maps to its own error
 * code, and the XML and JSON forms get different codes. For the channel used in the second test,
 * the lock metadata in the SMIL head decides whether a ConcurrenceMetadata comes with the stream.
 */
package com.valroto.olympics.playbackflowv2.modules.prepareresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.Gson;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.playerv2.Helpers.NewRelicHelper.CodeErrorNewRelic;
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The answer of thePlatform to the SMIL request: a stream with its lock, or a refusal. */
@RunWith(RobolectricTestRunner.class)
public class ConcurrencyOperationsTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.COUNTRY_CODE)
                .edit().putString("DB_COUNTRY_CODE", "ar").commit();
        ConfigurationDB.saveConfig(context, new Gson().fromJson(
                "{\"services\":[{\"name\":\"dictionary\",\"url\":\"http://127.0.0.1/d\",\"version\":1}]}", Configuration.class));
    }

    /**
     * A live premium entry on the given channel. The two tests pass different channels, and only
     * the one in the second test gets lock metadata attached.
     */
    private static Entry premiumEntry(String channel) {
        long now = System.currentTimeMillis() / 1000;
        Entry entry = new Entry().withAuthLevel("premium").withChannel(channel);
        entry.setId("ev1");
        entry.setStartDate(now - 600);
        entry.setEndDate(now + 3600);
        entry.setMediaUrl("http://127.0.0.1/media/p?f=1");
        return entry;
    }

    /** "play URL lockId/interval" or "refused exception code". */
    private String answer(Entry entry, String body) {
        // Both callbacks append to the same builder, and the string is returned right after the
        // call with no wait, so the callbacks must run synchronously.
        StringBuilder out = new StringBuilder();
        new ConcurrencyOperations(context, entry).generateConcurrencyMetadata(body, "200",
                new ConcurrencyOperations.ConcurrencyOperationsCallback() {
                    @Override public void onSuccess(String url, ConcurrenceMetadata lock) {
                        // A null lock adds nothing after the URL, so the lock and no-lock cases
                        // differ only by the trailing lockId/interval.
                        out.append("play ").append(url).append(lock == null ? "" : " " + lock.getLockId() + "/" + lock.getInterval());
                    }
                    @Override public void onError(String keyThePlatform, String errorCode) {
                        out.append("refused ").append(keyThePlatform).append(" ").append(errorCode);
                    }
                });
        return out.toString();
    }

    /**
     * The exception sits in a head param named exception while the body still holds a playable
     * video, so each case shows the refusal wins over the stream.
     */
    private static String smilWithException(String exception) {
        return "<smil><head><param name=\"exception\" value=\"" + exception + "\"/></head>"
                + "<body><seq><video src=\"http://cdn.test/x.m3u8?h=1\"/></seq></body></smil>";
    }

    @Test
    public void refusalsOfThePlatformAreNotPlayedAndCarryTheirCodes() {
        Entry entry = premiumEntry("urn:tve:foxsports");
        // Each XML exception name is handed back as the key, paired with its own code.
        assertEquals("refused GeoLocationBlocked " + CodeErrorNewRelic.the_platform_geolocation_xml.getValue(),
                answer(entry, smilWithException("GeoLocationBlocked")));
        assertEquals("refused EntitlementValidationError " + CodeErrorNewRelic.the_platform_entitlement_validation_xml.getValue(),
                answer(entry, smilWithException("EntitlementValidationError")));
        assertEquals("refused ConcurrencyLimitViolation " + CodeErrorNewRelic.the_platform_fake_concurrence.getValue(),
                answer(entry, smilWithException("ConcurrencyLimitViolation")));
        // the same refusal as JSON
        assertEquals("refused GeoLocationBlocked " + CodeErrorNewRelic.the_platform_geolocation_json.getValue(),
                answer(entry, "{\"exception\":\"GeoLocationBlocked\"}"));
        // neither SMIL nor a refusal: a host error
        assertEquals("refused  " + CodeErrorNewRelic.host_error.getValue(), answer(entry, "<html"));
    }

    @Test
    public void premiumAfaStreamComesWithItsConcurrencyLockOnlyWhenComplete() {
        Entry entry = premiumEntry("urn:tve:foxsportspremium");
        // Four metas describe the lock: interval, sequence token, id and service URL. The printed
        // L1/30 is lockId and updateLockInterval.
        String meta = "<meta name=\"updateLockInterval\" content=\"30\"/><meta name=\"lockSequenceToken\" content=\"S1\"/>"
                + "<meta name=\"lockId\" content=\"L1\"/><meta name=\"concurrencyServiceUrl\" content=\"http://127.0.0.1/lock\"/>";
        // The lock value is kept separate so the second case can leave it out.
        String lock = "<meta name=\"lock\" content=\"E1\"/>";
        // The video sits in a switch rather than a seq, and its src is still taken as the stream.
        String body = "<body><switch><video src=\"http://cdn.test/afa.m3u8?h=1\"/></switch></body></smil>";

        // With all five metas the lock is built: lockId L1, interval 30.
        assertEquals("play http://cdn.test/afa.m3u8?h=1 L1/30", answer(entry, "<smil><head>" + meta + lock + "</head>" + body));
        // without the encrypted lock there is no lock to keep: the stream plays without one
        assertEquals("play http://cdn.test/afa.m3u8?h=1", answer(entry, "<smil><head>" + meta + "</head>" + body));
    }
}
