/*
 * Runs PlaybackFlows.start with a billing service that reports no store and no purchase, and
 * records which ExecuteCases callback fires, as the case name, "play <token>" or "error". run
 * blocks on an AtomicBoolean that each callback sets, then returns the recorded outcome. The first
 * case has no stats id and must end in ONLY_AUTH. The other two write a
 * "get_results_by_match_code" service that points at a local MockWebServer and mark "paid-cup" as
 * a purchase competition. A failed results lookup must still give ONLY_AUTH, while a result in the
 * paid competition gives PURCHASE_OR_AUTH.
 */
package com.valroto.olympics.utils.purchase;

import static org.junit.Assert.assertEquals;
import android.content.Context;
import com.anjlab.android.iab.v3.SkuDetails;
import com.helper.BillingServices;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.services.RetrofitHelperConfigTest;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** A premium event for a guest without a subscription ends in the login or paywall fallback, never in playback. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackFlowsTest {
    /** The store as the billing stand-in sees it: nothing owned, no listing. */
    static class UnpaidBilling extends BillingServices {
        UnpaidBilling() { super(null); } // no store connection on the host
        @Override public boolean BillingIsAvailable() { return false; }
        /**
         * SubscribeItem answers needItemToContinue(null) at once, so any subscription check
         * reports that the item is not owned, and no SkuDetails are available.
         */
        @Override public void SubscribeItem(SUBSCRIPTION_IDS id, RequestBillingServices cb) { cb.needItemToContinue(null); }
    }

    private List<String> run(Context context, Entry entry) throws Exception {
        // Both values are captured by the anonymous callback, and done is atomic so that await
        // sees a flag set from the thread that delivers the callback.
        final List<String> outcome = new ArrayList<>();
        final AtomicBoolean done = new AtomicBoolean();
        PlaybackFlows.start(context, entry, new UnpaidBilling(), new PlaybackFlows.ExecuteCases() {
            // Only the enum name is recorded and details is ignored, so an outcome reads like
            // "[ONLY_AUTH]".
            @Override public void execute(PlaybackFlows.Cases cases, SkuDetails details) { outcome.add(cases.name()); done.set(true); }
            @Override public void play(String TOKEN) { outcome.add("play " + TOKEN); done.set(true); }
            @Override public void Error() { outcome.add("error"); done.set(true); }
        });
        RetrofitHelperConfigTest.await(done);
        return outcome;
    }

    @Test
    public void premiumEventWithoutStatsIdAsksAGuestToLogIn() throws Exception {
        assertEquals("[ONLY_AUTH]", run(RuntimeEnvironment.getApplication(), new Entry().withAuthLevel("premium").withChannel("ch1")).toString());
    }
    /** The premium event's results looked up by stats id from a MockWebServer answering with the given response. */
    private List<String> runWithResults(MockResponse answer) throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The service descriptor is written straight into the CONFIG preferences under its own
            // name, with [STATS_ID] in the URL replaced by the entry's stats id, so 987 becomes
            // /results/987 as asserted; commit writes synchronously, so the values are present
            // before start reads them.
            CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.CONFIG).edit()
                    .putString("get_results_by_match_code", "{\"name\":\"get_results_by_match_code\",\"url\":\""
                            + server.url("/results/[STATS_ID]") + "\",\"version\":1}")
                    .putString("config", "{\"services\":[{\"name\":\"s\",\"url\":\"u\",\"version\":1}]}").commit();
            // "paid-cup" is set as a purchase competition on the configuration that getConfig
            // returns, and the paywall case matches against it.
            ConfigurationDB.getConfig(context).setPurchaseCompetitions(Collections.singletonList("paid-cup"));
            server.enqueue(answer);
            List<String> outcome = run(context, new Entry().withAuthLevel("premium").withStatsid("987").withChannel("ch1"));
            // Exactly one results request is expected for the stats id.
            assertEquals(1, server.getRequestCount());
            assertEquals("/results/987", server.takeRequest().getPath());
            return outcome;
        } finally {
            // The finally block shuts the server down even when an assertion fails, so its port is
            // released.
            server.shutdown();
        }
    }

    @Test
    public void failedResultsLookupStillEndsInLoginForAGuest() throws Exception {
        // A 500 answer still ends in the login request for a guest, not in "error" or playback.
        assertEquals("[ONLY_AUTH]", runWithResults(new MockResponse().setResponseCode(500)).toString());
    }

    @Test
    public void paidCompetitionShowsTheGuestThePaywall() throws Exception {
        // The result's competition-slug "paid-cup" is in the purchase list, so a guest gets
        // PURCHASE_OR_AUTH instead of ONLY_AUTH.
        assertEquals("[PURCHASE_OR_AUTH]", runWithResults(new MockResponse()
                .setBody("{\"_id\":\"m1\",\"competition\":{\"competition-slug\":\"paid-cup\"}}")).toString());
    }
}
