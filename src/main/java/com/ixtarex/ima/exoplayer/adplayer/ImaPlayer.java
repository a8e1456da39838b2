/*
 * Wraps a content SimpleVideoPlayer and, when an ad tag is given, an IMA AdsLoader and AdsManager.
 * play requests ads once. The loaded manager is initialized, LOADED starts it, and
 * CONTENT_PAUSE_REQUESTED and CONTENT_RESUME_REQUESTED set and clear adPlaying. play, pause and
 * forcePlay consult adPlaying to act on the ad or on the content. IMA drives each ad through the
 * videoAdPlayer field, which creates one SimpleVideoPlayer per ad and reports play, pause, end and
 * progress back. Application callbacks registered through the add methods hear content state, IMA
 * ad events and ad playback.
 */
package com.ixtarex.ima.exoplayer.adplayer;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.ExoplayerWrapper;
import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.Video;
import com.ixtarex.ima.exoplayer.mediaframework.layeredvideo.PlaybackControlLayer;
import com.ixtarex.ima.exoplayer.mediaframework.layeredvideo.SimpleVideoPlayer;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plays a video with the IMA ads of its ad tag. With an ad tag, play first asks IMA for the ads;
 * the content pauses while IMA plays an ad (in an ad player laid over the content) and resumes
 * after it, or at once when the ads fail. Without one, play starts the content.
 */
public class ImaPlayer {
    private static final String TAG = "ImaPlayer";

    private final Activity activity;
    private final FrameLayout container;
    private final String adTagUrl;
    private final SimpleVideoPlayer contentPlayer;
    /**
     * The same list object is given to the content player in the constructor, and the content
     * playback listener forwards to it; callbacks added later join that list.
     */
    private final List<CallbacksFIC.VideoPlayer> callbacksVideoPlayer = new ArrayList<>();
    private final List<CallbacksFIC.Ads> callbacksAds = new ArrayList<>();
    /**
     * Application listeners that see every IMA ad event before this class reacts to it.
     */
    private final List<AdEvent.AdEventListener> callbacksAdEventListener = new ArrayList<>();
    /**
     * Callbacks that IMA registers through videoAdPlayer.addCallback. They are told when the ad
     * plays, pauses, resumes, ends or fails.
     */
    private final List<VideoAdPlayer.VideoAdPlayerCallback> adPlayerCallbacks = new ArrayList<>();
    /**
     * adUiContainer and adsLoader stay null when adTagUrl is null, which makes play start the
     * content directly.
     */
    private FrameLayout adUiContainer;
    private AdsLoader adsLoader;
    /**
     * Set when IMA reports loaded ads and cleared on ALL_ADS_COMPLETED or release; while it is
     * null, pause and forcePlay act on the content.
     */
    private AdsManager adsManager;
    /**
     * At most one ad player exists; loadAd, stopAd, resumeContent and release each release the
     * current one.
     */
    private SimpleVideoPlayer adPlayer;
    /**
     * Set on the first play with an ad tag, so ads are requested only once per ImaPlayer.
     */
    private boolean adsRequested = false;
    /**
     * True from CONTENT_PAUSE_REQUESTED until CONTENT_RESUME_REQUESTED or an ad error. It routes
     * pause and forcePlay to the ad, and it makes play and the content progress provider hold
     * back.
     */
    private boolean adPlaying = false;

    public ImaPlayer(Activity activity, FrameLayout container, int controllersLayout, VideoFIC video, String videoTitle, String adTagUrl) {
        this.activity = activity;
        this.container = container;
        this.adTagUrl = adTagUrl;
        contentPlayer = new SimpleVideoPlayer(activity, container, video, videoTitle, controllersLayout, callbacksVideoPlayer);
        contentPlayer.addPlaybackListener(new ExoplayerWrapper.PlaybackListener() {
            @Override
            public void onStateChanged(boolean playWhenReady, int playbackState) {
                // contentComplete tells IMA the content has ended, so it can play post-roll ads;
                // this runs before the application callbacks hear the end.
                if (playbackState == ExoPlayer.STATE_ENDED && adsLoader != null) {
                    adsLoader.contentComplete();
                }
                for (CallbacksFIC.VideoPlayer callback : callbacksVideoPlayer) {
                    callback.onStateChanged(playWhenReady, playbackState);
                }
            }

            @Override
            public void onError(Exception e) {
                for (CallbacksFIC.VideoPlayer callback : callbacksVideoPlayer) {
                    callback.onError(e);
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                for (CallbacksFIC.VideoPlayer callback : callbacksVideoPlayer) {
                    callback.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
                }
            }
        });
        if (adTagUrl != null) {
            adUiContainer = new FrameLayout(activity);
            // Added last, the ad container fills the container and lies above the content views.
            container.addView(adUiContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            adsLoader = ImaSdkFactory.getInstance().createAdsLoader(activity);
            // adErrorListener is declared further down, but Java runs all field initializers
            // before the constructor body, so it is already set here.
            adsLoader.addAdErrorListener(adErrorListener);
            adsLoader.addAdsLoadedListener(new AdsLoader.AdsLoadedListener() {
                @Override
                public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
                    adsManager = event.getAdsManager();
                    adsManager.addAdErrorListener(adErrorListener);
                    adsManager.addAdEventListener(adEventListener);
                    // init makes the manager load its ads; the LOADED event that follows is what
                    // calls start in adEventListener.
                    adsManager.init();
                }
            });
        }
    }

    public void play() {
        // With an ad tag, the first play only requests ads and starts nothing; the content starts
        // later on CONTENT_RESUME_REQUESTED or an ad error. A later play starts the content unless
        // an ad is playing, in which case it does nothing. Without an ad tag every play goes to
        // the content.
        if (adsLoader != null && !adsRequested) {
            adsRequested = true;
            requestAds();
        } else if (!adPlaying) {
            contentPlayer.play();
        }
    }

    /**
     * Plays whatever is current: the ad being shown, else the content.
     */
    public void forcePlay() {
        // Unlike play, this never requests ads and plays the content even before ads have been
        // requested.
        if (adPlaying && adsManager != null) {
            adsManager.resume();
        } else {
            contentPlayer.play();
        }
    }

    public void pause() {
        if (adPlaying && adsManager != null) {
            adsManager.pause();
        } else {
            contentPlayer.pause();
        }
    }

    public void release() {
        // Nulling adsManager makes any later pause or forcePlay go to the content player.
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }
        if (adsLoader != null) {
            adsLoader.removeAdErrorListener(adErrorListener);
        }
        releaseAdPlayer();
        contentPlayer.release();
    }

    public SimpleVideoPlayer getContentPlayer() {
        return contentPlayer;
    }

    public VideoAdPlayer getVideoAdPlayer() {
        // The same object that requestAds places in the ad display container, through which IMA
        // drives the ads.
        return videoAdPlayer;
    }

    public void setFullscreenCallback(PlaybackControlLayer.FullscreenCallback fullscreenCallback) {
        contentPlayer.setFullscreenCallback(fullscreenCallback);
    }

    public void addCallbackFICVideoPlayer(CallbacksFIC.VideoPlayer callback) {
        callbacksVideoPlayer.add(callback);
    }

    public void addCallbackFICAds(CallbacksFIC.Ads callback) {
        callbacksAds.add(callback);
    }

    public void addCallbackAdEventListener(AdEvent.AdEventListener listener) {
        callbacksAdEventListener.add(listener);
    }

    private void requestAds() {
        // Builds one request: ads render in adUiContainer through videoAdPlayer, and IMA polls the
        // content progress provider to place ads against the content.
        ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();
        AdDisplayContainer adDisplayContainer = sdkFactory.createAdDisplayContainer();
        adDisplayContainer.setPlayer(videoAdPlayer);
        adDisplayContainer.setAdContainer(adUiContainer);
        AdsRequest request = sdkFactory.createAdsRequest();
        request.setAdTagUrl(adTagUrl);
        request.setAdDisplayContainer(adDisplayContainer);
        request.setContentProgressProvider(new ContentProgressProvider() {
            @Override
            public VideoProgressUpdate getContentProgress() {
                // Reports not ready while an ad plays or before the content duration is positive.
                // Otherwise it gives the content player's position and duration as that player
                // reports them.
                if (adPlaying || contentPlayer.getDuration() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                return new VideoProgressUpdate(contentPlayer.getCurrentPosition(), contentPlayer.getDuration());
            }
        });
        adsLoader.requestAds(request);
    }

    private void pauseContent() {
        // Sets adPlaying first, then pauses and hides the content while the ad plays.
        adPlaying = true;
        contentPlayer.pause();
        contentPlayer.hide();
    }

    private void resumeContent() {
        // Clearing adPlaying sends later pause and forcePlay calls to the content; the finished
        // ad's player is released before the content plays.
        adPlaying = false;
        releaseAdPlayer();
        contentPlayer.play();
    }

    private void releaseAdPlayer() {
        if (adPlayer != null) {
            adPlayer.release();
            adPlayer = null;
        }
    }

    private final AdErrorEvent.AdErrorListener adErrorListener = new AdErrorEvent.AdErrorListener() {
        @Override
        public void onAdError(AdErrorEvent adErrorEvent) {
            // Any ad error, from the loader or the manager, notifies the ad callbacks and then
            // resumes the content. A failed request after the first play therefore still starts
            // the content.
            Log.d(TAG, "Ad error: " + adErrorEvent.getError().getMessage());
            for (CallbacksFIC.Ads callback : callbacksAds) {
                callback.onErrorAds();
            }
            resumeContent();
        }
    };

    private final AdEvent.AdEventListener adEventListener = new AdEvent.AdEventListener() {
        @Override
        public void onAdEvent(AdEvent adEvent) {
            // Application listeners get each event before this class acts on it.
            for (AdEvent.AdEventListener listener : callbacksAdEventListener) {
                listener.onAdEvent(adEvent);
            }
            switch (adEvent.getType()) {
                case LOADED:
                    // Starting on LOADED begins ad playback as soon as the manager has its ads.
                    adsManager.start();
                    break;
                case CONTENT_PAUSE_REQUESTED:
                    pauseContent();
                    break;
                case CONTENT_RESUME_REQUESTED:
                    resumeContent();
                    break;
                case ALL_ADS_COMPLETED:
                    // Destroying and nulling the manager after the last ad sends later pause and
                    // forcePlay calls to the content and lets release skip it.
                    if (adsManager != null) {
                        adsManager.destroy();
                        adsManager = null;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The player IMA plays the ads with: each ad URL gets its own player in the ad container.
     */
    private final VideoAdPlayer videoAdPlayer = new VideoAdPlayer() {
        @Override
        public void loadAd(String url) {
            // Drops any previous ad player, so only the newest ad URL has one. The new player goes
            // into adUiContainer as MP4, with an empty title, -1 as the controllers layout and no
            // VideoPlayer callbacks.
            releaseAdPlayer();
            adPlayer = new SimpleVideoPlayer(activity, adUiContainer, new VideoFIC(url, Video.VideoType.MP4), "", -1, Collections.<CallbacksFIC.VideoPlayer>emptyList());
            adPlayer.addPlaybackListener(new ExoplayerWrapper.PlaybackListener() {
                @Override
                public void onStateChanged(boolean playWhenReady, int playbackState) {
                    // Only the ended state is forwarded: the IMA callbacks first, then the
                    // application's ad callbacks.
                    if (playbackState == ExoPlayer.STATE_ENDED) {
                        for (VideoAdPlayerCallback callback : adPlayerCallbacks) {
                            callback.onEnded();
                        }
                        for (CallbacksFIC.Ads callback : callbacksAds) {
                            callback.onEndedAds();
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    for (VideoAdPlayerCallback callback : adPlayerCallbacks) {
                        callback.onError();
                    }
                    for (CallbacksFIC.Ads callback : callbacksAds) {
                        callback.onErrorAds();
                    }
                }

                @Override
                public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                }
            });
        }

        @Override
        public void playAd() {
            // adPlayer is null before loadAd and after stopAd; play, pause and resume then do
            // nothing and notify no one.
            if (adPlayer == null) return;
            adPlayer.play();
            for (VideoAdPlayerCallback callback : adPlayerCallbacks) {
                callback.onPlay();
            }
            for (CallbacksFIC.Ads callback : callbacksAds) {
                callback.onPlayAds();
            }
        }

        @Override
        public void pauseAd() {
            if (adPlayer == null) return;
            adPlayer.pause();
            for (VideoAdPlayerCallback callback : adPlayerCallbacks) {
                callback.onPause();
            }
            for (CallbacksFIC.Ads callback : callbacksAds) {
                callback.onPauseAds();
            }
        }

        @Override
        public void resumeAd() {
            if (adPlayer == null) return;
            adPlayer.play();
            for (VideoAdPlayerCallback callback : adPlayerCallbacks) {
                callback.onResume();
            }
            for (CallbacksFIC.Ads callback : callbacksAds) {
                callback.onResumeAds();
            }
        }

        @Override
        public void stopAd() {
            // stopAd only releases the player and notifies no callback.
            releaseAdPlayer();
        }

        @Override
        public void addCallback(VideoAdPlayerCallback callback) {
            adPlayerCallbacks.add(callback);
        }

        @Override
        public void removeCallback(VideoAdPlayerCallback callback) {
            adPlayerCallbacks.remove(callback);
        }

        @Override
        public VideoProgressUpdate getAdProgress() {
            // Reports not ready when there is no ad player or before its duration is positive;
            // otherwise it gives the ad player's position and duration for IMA to follow the ad.
            if (adPlayer == null || adPlayer.getDuration() <= 0) {
                return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            }
            return new VideoProgressUpdate(adPlayer.getCurrentPosition(), adPlayer.getDuration());
        }
    };
}
