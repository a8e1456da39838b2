// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3, not served by the Maven registry):
// only the members this code calls.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

public class ImaSdkFactory {
    private static ImaSdkFactory instance;

    public static ImaSdkFactory getInstance() {
        if (instance == null) instance = new ImaSdkFactory();
        return instance;
    }

    /**
     * Every createAdsLoader here ignores its context, settings and display container, and each
     * gives a new loader that fails all requests.
     */
    public AdsLoader createAdsLoader(Context context) {
        return new AdsLoader();
    }

    public AdsLoader createAdsLoader(Context context, ImaSdkSettings settings) {
        return new AdsLoader();
    }

    public AdDisplayContainer createAdDisplayContainer() {
        return new AdDisplayContainer();
    }

    public static AdDisplayContainer createAdDisplayContainer(ViewGroup container, VideoAdPlayer player) {
        AdDisplayContainer adDisplayContainer = new AdDisplayContainer();
        adDisplayContainer.setAdContainer(container);
        adDisplayContainer.setPlayer(player);
        return adDisplayContainer;
    }

    /** The SDK's own ad player; with no ads to show, it plays nothing. */
    public static VideoAdPlayer createSdkOwnedPlayer(Context context, ViewGroup container) {
        return new VideoAdPlayer() {
            public void playAd() { }
            public void loadAd(String url) { }
            public void stopAd() { }
            public void pauseAd() { }
            public void resumeAd() { }
            public void addCallback(VideoAdPlayerCallback callback) { }
            public void removeCallback(VideoAdPlayerCallback callback) { }
            public VideoProgressUpdate getAdProgress() { return VideoProgressUpdate.VIDEO_TIME_NOT_READY; }
        };
    }

    public AdsLoader createAdsLoader(Context context, ImaSdkSettings settings, AdDisplayContainer container) {
        return new AdsLoader();
    }

    public AdsRequest createAdsRequest() {
        return new AdsRequest();
    }

    public ImaSdkSettings createImaSdkSettings() {
        return new ImaSdkSettings();
    }
}
