/*
 * Feeds ImaAdapter ad events through a dynamic-proxy AdsManager. The proxy returns null from every
 * method and keeps whatever listener is passed to addAdEventListener. fireError and fireStop are
 * overridden to record their params in order. A LOADED event followed directly by
 * CONTENT_RESUME_REQUESTED, with no pause between, must yield an AD_NOT_SERVED error, then a stop
 * with ad playhead 0.0.
 */
package com.npaw.ima;

import static org.junit.Assert.assertEquals;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Ad events from the IMA ads manager become analytics events; content that resumes without ever
 * having paused for an ad is reported as an ad not served before the ad view is stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class ImaAdapterTest {

    /**
     * The event carries only a type: getAd returns null and the ad data is empty, so the adapter
     * sees no ad at all.
     */
    private static AdEvent event(final AdEvent.AdEventType type) {
        return new AdEvent() {
            @Override public AdEventType getType() { return type; }
            @Override public Ad getAd() { return null; }
            @Override public Map<String, String> getAdData() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void contentResumedWithoutAnAdIsReportedAsNotServed() {
        final AdEvent.AdEventListener[] listener = new AdEvent.AdEventListener[1];
        // The proxy returns null for every call, so any method with a primitive return type that
        // the adapter calls on it would throw NullPointerException on unboxing.
        AdsManager manager = (AdsManager) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{AdsManager.class}, (proxy, method, args) -> {
            if (method.getName().equals("addAdEventListener")) listener[0] = (AdEvent.AdEventListener) args[0];
            return null;
        });
        final List<String> reported = new ArrayList<>();
        // Constructing the adapter is what registers its listener on the manager and fills
        // listener[0].
        new ImaAdapter(manager) {
            @Override
            public void fireError(Map<String, String> params) {
                reported.add("error " + params.get("errorCode"));
            }

            @Override
            public void fireStop(Map<String, String> params) {
                reported.add("stop " + params.get("adPlayhead"));
            }
        };

        listener[0].onAdEvent(event(AdEvent.AdEventType.LOADED));
        listener[0].onAdEvent(event(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED));

        // Exactly two reports: the error first, then the stop; any other call into fireError or
        // fireStop would change the count.
        assertEquals(2, reported.size());
        assertEquals("error AD_NOT_SERVED", reported.get(0));
        assertEquals("stop 0.0", reported.get(1));
    }
}
