// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served by the registry
// here). No ad server can be reached: every ad request fails at once with an AdErrorEvent, so
// the player goes on with the content.
package com.google.ads.interactivemedia.v3.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdsManager {
    private final List<AdEvent.AdEventListener> eventListeners = new ArrayList<>();
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();

    public void addAdEventListener(AdEvent.AdEventListener listener) { eventListeners.add(listener); }
    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) { errorListeners.add(listener); }
    public void init() { }
    public List<Float> getAdCuePoints() { return Collections.emptyList(); }
    public void start() { }
    public void pause() { }
    public void resume() { }
    public void destroy() {
        eventListeners.clear();
        errorListeners.clear();
    }
}
