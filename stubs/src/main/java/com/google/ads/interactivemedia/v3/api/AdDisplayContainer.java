// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served by the registry
// here). No ad server can be reached: every ad request fails at once with an AdErrorEvent, so
// the player goes on with the content.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

public class AdDisplayContainer {
    private final ViewGroup container;
    private final VideoAdPlayer player;

    AdDisplayContainer(ViewGroup container, VideoAdPlayer player) {
        this.container = container;
        this.player = player;
    }

    public ViewGroup getAdContainer() {
        return container;
    }

    public VideoAdPlayer getPlayer() {
        return player;
    }
}
