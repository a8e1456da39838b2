/*
 * Contract for a player's tracking hooks: init binds an entry and stream URL, then start, stop,
 * success, user controls (play, pause, live, seek, restart) and ad start and stop are reported.
 */
package com.valroto.trackers.video;

import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.google.ads.interactivemedia.v3.api.AdEvent;

public interface TrackVideo {

    void init(Entry data, String url);

    void trackStart(String id);

    void trackStop(Long millis);

    void trackSuccess();

    void trackPlay();

    void trackPause();

    void trackLive();

    void trackRewindThirtySecond();

    void trackForwardThirtySecond();

    void trackBackToStart();

    void initAd(AdEvent event);

    void stopAd();
}
