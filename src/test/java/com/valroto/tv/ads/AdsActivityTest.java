/*
 * Tests the pre-roll screen in two ways. canPlayAds() is called directly after configure() writes
 * a configuration with ads on or off and a pre-roll time. The activity is also built with an
 * entry, a stream URL and a concurrency lock, then made to fail its ad. The time a pre-roll was
 * last allowed is kept under AdsActivity.ADSSERVICE in the ADS_SERVICE preferences.
 */
package com.valroto.tv.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata;
import com.valroto.tv.DetailsPrePlayback.DetailConstants;
import com.valroto.tv.playerv2.PlayerTVActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The TV pre-roll: shown only when ads are on and at most once per pre-roll time; then the player gets the stream. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class AdsActivityTest {

    /**
     * preRollMinutes is written unchanged as pre-roll-time; for example, 10 gives the 10-minute
     * window used in the first test.
     */
    private static void configure(Context context, boolean displayAds, int preRollMinutes) {
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"display-ads\":" + displayAds + ",\"pre-roll-time\":" + preRollMinutes
                + ",\"tag-dfp\":\"https://127.0.0.1/ads?iu={iuTag}\",\"services\":[{\"name\":\"s\",\"url\":\"http://127.0.0.1/\",\"version\":1}]}", Configuration.class));
    }

    @Test
    public void aPreRollPlaysOnlyWithAdsOnAndOncePerPreRollTime() {
        Context context = RuntimeEnvironment.getApplication();
        configure(context, false, 0);
        assertFalse("ads off", AdsActivity.canPlayAds(context));
        configure(context, true, 10);
        assertTrue("first pre-roll", AdsActivity.canPlayAds(context));
        // The first true call records the time, so an immediate second call falls inside the 10
        // minutes.
        assertFalse("second pre-roll inside 10 minutes", AdsActivity.canPlayAds(context));
        // Back-dates the recorded time by 11 minutes (11 * 60 000 ms), past the 10-minute window.
        // commit() writes it before the next check.
        CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.ADS_SERVICE).edit()
                .putLong(AdsActivity.ADSSERVICE, System.currentTimeMillis() - 11 * 60_000L).commit();
        assertTrue("pre-roll after 11 minutes", AdsActivity.canPlayAds(context));
    }

    @Test
    public void aFailedAdHandsTheStreamToTheTvPlayer() {
        Context context = RuntimeEnvironment.getApplication();
        configure(context, true, 0);
        Entry entry = new Entry().withId("9").withTitle("Final");
        ConcurrenceMetadata lock = new ConcurrenceMetadata();
        lock.setLockId("lock-1");
        // These are the three extras the player must receive unchanged.
        Intent intent = new Intent(context, AdsActivity.class).putExtra(DetailConstants.ENTRY_KEY, entry)
                .putExtra(DetailConstants.URL_KEY, "http://127.0.0.1/live.m3u8").putExtra(DetailConstants.CONCURRENCE_KEY, lock);
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class, intent).setup().get();

        // A null error is enough to take the failure path.
        ads.onAdError(null);

        // getNextStartedActivity() takes the intent off Robolectric's queue of started activities.
        Intent player = shadowOf(ads).getNextStartedActivity();
        assertEquals(PlayerTVActivity.class.getName(), player.getComponent().getClassName());
        // The entry travels as a parcelable, so it is compared by id.
        assertEquals("9", ((Entry) player.getParcelableExtra(DetailConstants.ENTRY_KEY)).getId());
        assertEquals("http://127.0.0.1/live.m3u8", player.getStringExtra(DetailConstants.URL_KEY));
        assertEquals("lock-1", ((ConcurrenceMetadata) player.getParcelableExtra(DetailConstants.CONCURRENCE_KEY)).getLockId());
        assertTrue(ads.isFinishing());
    }
}
