// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served by the registry
// here). No ad server can be reached: every ad request fails at once with an AdErrorEvent, so
// the player goes on with the content.
package com.google.ads.interactivemedia.v3.api;

import java.util.ArrayList;
import java.util.List;

public class AdsLoader {
    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }

    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    private final List<AdsLoadedListener> loadedListeners = new ArrayList<>();

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) { errorListeners.add(listener); }
    public void addAdsLoadedListener(AdsLoadedListener listener) { loadedListeners.add(listener); }

    /** No ad server is reachable from this stand-in: the request fails. */
    public void requestAds(AdsRequest request) {
        AdErrorEvent event = new AdErrorEvent(new AdError("no ad server in this build"));
        for (AdErrorEvent.AdErrorListener listener : new ArrayList<>(errorListeners)) {
            listener.onAdError(event);
        }
    }

    public void contentComplete() { }
}
