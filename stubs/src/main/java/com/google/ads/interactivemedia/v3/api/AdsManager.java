// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3, not served by the Maven registry):
// only the members this code calls.
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.Collections;
import java.util.List;

public interface AdsManager extends BaseManager {
    void start();

    void pause();

    void resume();

    void skip();

    VideoProgressUpdate getAdProgress();

    /** Seconds of the ad breaks; none without an ad server. */
    default List<Float> getAdCuePoints() {
        return Collections.emptyList();
    }
}
