/*
 * Runs the concurrency lock's renewal timer on the Robolectric main looper against a
 * MockWebServer. The queued responses are served in order: the first answers the update with a new
 * id, encrypted lock and sequence token, and the second answers the unlock. AfaVideo reports the
 * renewed lock through its callback and the release through the UnBlockSessionListener. The test
 * checks that the unlock uses the renewed values and that nothing is sent after it.
 */
package com.valroto.playerv2.sharedPropieties.concurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valroto.olympics.utils.interfaces.UnBlockSessionListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The concurrency lock: renewed every interval minus two seconds, released on leaving. */
@RunWith(RobolectricTestRunner.class)
public class AfaVideoLockTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void lockIsRenewedOnEachTickAndTheRenewedLockIsReleased() throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // Both responses are queued before init(), since the default queue serves them to requests
        // in arrival order.
        server.enqueue(new MockResponse().setBody("{\"updateResponse\":{\"id\":\"L2\",\"encryptedLock\":\"E2\",\"sequenceToken\":\"S2\"}}"));
        server.enqueue(new MockResponse().setBody("{}"));
        ConcurrenceMetadata lock = new ConcurrenceMetadata();
        lock.setConcurrencyServiceUrl(server.url("/lock").toString());
        lock.refreshConcurrence("L1", "E1", "S1");
        // An interval of 3 s gives renewals every 3 − 2 = 1 s.
        lock.setInterval(3);

        AtomicReference<ConcurrenceMetadata> renewed = new AtomicReference<>();
        AfaVideo afa = new AfaVideo(RuntimeEnvironment.getApplication(), lock, new AfaVideo.Callback() {
            @Override public void afaReload() { }
            @Override public void afaUpdateConcurrence(ConcurrenceMetadata metadata) { renewed.set(metadata); }
        });
        AtomicBoolean released = new AtomicBoolean();
        afa.setUnBlockSessionListener(new UnBlockSessionListener() {
            @Override public void onSuccessful() { released.set(true); }
            @Override public void onError() { }
        });
        afa.init();

        // At 900 ms of looper time the first period has not run out; 100 ms more reaches 1 s and
        // the update goes out.
        shadowOf(Looper.getMainLooper()).idleFor(900, TimeUnit.MILLISECONDS);
        assertEquals("no renewal before the 1 s period", 0, server.getRequestCount());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        // The update carries the starting L1, S1 and E1 as query parameters.
        assertEquals("/lock/web/Concurrency/update?schema=1.0&form=JSON&_clientId=L1&_id=L1&_sequenceToken=S1&_encryptedLock=E1",
                server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The response is handled off the main looper, so the test polls with 10 ms real sleeps,
        // up to about 5 s, until the callback holds the renewed lock.
        for (int i = 0; i < 500 && renewed.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("L2", renewed.get().getLockId());

        // Leaving sends the unlock with the values from the renewal: L2, S2 and E2.
        afa.onPause();
        assertEquals("/lock/web/Concurrency/unlock?schema=1.0&form=JSON&_clientId=L2&_id=L2&_sequenceToken=S2&_encryptedLock=E2",
                server.takeRequest(5, TimeUnit.SECONDS).getPath());
        for (int i = 0; i < 500 && !released.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(released.get());
        // released: no more renewals
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        // Five seconds covers five renewal periods, so no request in that time means the timer
        // stopped with the release.
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS));
    }
}
