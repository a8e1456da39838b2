/*
 * Wraps a list of videos and an activity's frame so that one ImaPlayer at a time can be built and
 * played for the selected entry. The constructors store the list, an optional clamped start index
 * and a fullscreen flag. Listeners are collected first and handed to each new player, because
 * start() and restart() both rebuild through createImaPlayer, which releases the previous player
 * and clears the frame. The getters and listener setters reach the current content player, and
 * return null or do nothing until start() has run.
 */
package com.ixtarex.ima.exoplayer.adplayer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.ExoplayerWrapper;
import com.ixtarex.ima.exoplayer.mediaframework.layeredvideo.PlaybackControlLayer;
import com.ixtarex.ima.exoplayer.mediaframework.layeredvideo.SimpleVideoPlayer;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.List;

public class PlayerFIC implements PlaybackControlLayer.FullscreenCallback {
    /**
     * Entries to choose from, indexed by selectVideo; an empty list makes start() and
     * getCurrentVideo() throw IndexOutOfBoundsException.
     */
    private ArrayList<VideoListItem> videLists = new ArrayList<>();
    /**
     * View id of the controls container passed to each new ImaPlayer; it stays -1 unless
     * setVideoControllers runs before the player is built.
     */
    private int video_controllers = -1;
    private FrameLayout video_frame;
    private int selectVideo = 0;
    /**
     * When true, createImaPlayer locks landscape orientation and does not register this object as
     * the fullscreen callback.
     */
    private boolean fullScreenDefault = false;
    private ImaPlayer imaPlayer;
    private Activity activity;
    /**
     * These three lists outlive any single ImaPlayer; createImaPlayer registers every entry on
     * each new player it builds.
     */
    private List<CallbacksFIC.Ads> callbacksFicAds = new ArrayList<>();
    private List<CallbacksFIC.VideoPlayer> callbacksFicVP = new ArrayList<>();
    private List<AdEvent.AdEventListener> callbacksAdEventListener = new ArrayList<>();
    public static
	 String TAG = "PlayerFIC";

    public PlayerFIC(Activity activity, FrameLayout video_frame, VideoListItem video) {
        this.activity = activity;
        this.video_frame = video_frame;
        this.videLists.add(video);
    }

    public PlayerFIC(Activity activity, FrameLayout video_frame, ArrayList<VideoListItem> videos) {
        this.activity = activity;
        this.video_frame = video_frame;
        this.videLists.addAll(videos);

    }

    public PlayerFIC(Activity activity, FrameLayout video_frame, ArrayList<VideoListItem> videos, int selectVideo) {
        this(activity, video_frame, videos);

        // Clamps the index into range: with 3 videos, 5 becomes 2 and -1 becomes 0, and an empty
        // list leaves 0. Only this constructor and the one that calls it clamp.
        if (videLists.size() > 0) {
            if (selectVideo >= videLists.size()) {
                this.selectVideo = videLists.size() - 1;
            } else if (selectVideo < 0) {
                this.selectVideo = 0;
            } else {
                this.selectVideo = selectVideo;
            }
        }
    }

    public PlayerFIC(Activity activity, FrameLayout video_frame, VideoListItem video, boolean fullScreenDefault) {
        this(activity, video_frame, video);
        this.fullScreenDefault = fullScreenDefault;

    }

    public PlayerFIC(Activity activity, FrameLayout video_frame, ArrayList<VideoListItem> videos, boolean fullScreenDefault) {
        this(activity, video_frame, videos);
        this.fullScreenDefault = fullScreenDefault;

    }

    public PlayerFIC(Activity activity, FrameLayout video_frame, ArrayList<VideoListItem> videos, int selectVideo, boolean fullScreenDefault) {
        this(activity, video_frame, videos, selectVideo);
        this.fullScreenDefault = fullScreenDefault;

    }

    /**
     * Pairs a title and a VideoFIC with a list of extra items of type S; the items are copied into
     * a new list, and null gives an empty one.
     */
    public static class VideoListItem<S> {
        public final String title;
        public final VideoFIC video;
        public ArrayList<S> items = new ArrayList<>();

        public VideoListItem(String title, VideoFIC video, ArrayList<S> items) {
            this.title = title;
            this.video = video;
            if (items != null)
                this.items.addAll(items);
        }

        public VideoListItem(String title, VideoFIC video) {
            this(title, video, null);
        }
    }

    public void setVideoControllers(int FrameLayout_id) {
        Log.d(TAG, "setVideoControllers");
        this.video_controllers = FrameLayout_id;
    }

    /**
     * Builds a fresh player for the selected entry, which also picks up listeners added since the
     * last build.
     */
    public void restart() {
        Log.d(TAG, "restart");
        start();
    }

    public void start() {
        Log.d(TAG, "start");
        createImaPlayer(videLists.get(selectVideo));
    }

    public VideoListItem getCurrentVideo() {
        Log.d(TAG, "getCurrentVideo");

        return videLists.get(selectVideo);
    }

    public void createImaPlayer(VideoListItem video) {
        Log.d(TAG, "createImaPlayer");
        // If sensor landscape throws, falls back to fixed landscape.
        if (fullScreenDefault) {
            try {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } catch (Exception e) {
                e.printStackTrace();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        try {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The earlier player is released before its views are cleared from the frame; release
        // failures are only printed, so the new player is still built.
        if (imaPlayer != null) {
            try {
                imaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        video_frame.removeAllViews();
        String adTag = video.video.getAdUrl();
        String videoTitle = video.video.getVideoTitle();
        imaPlayer = new ImaPlayer(activity, video_frame, video_controllers, video.video, videoTitle, adTag);

        if (!fullScreenDefault)
            imaPlayer.setFullscreenCallback(this);

        for (CallbacksFIC.VideoPlayer videoPlayer : callbacksFicVP) {
            imaPlayer.addCallbackFICVideoPlayer(videoPlayer);
        }

        for (CallbacksFIC.Ads ads : callbacksFicAds) {
            imaPlayer.addCallbackFICAds(ads);
        }

        for (AdEvent.AdEventListener eventListener : callbacksAdEventListener) {
            imaPlayer.addCallbackAdEventListener(eventListener);
        }

        imaPlayer.play();
    }

    @Override
    public void onGoToFullscreen() {

    }

    @Override
    public void onReturnFromFullscreen() {

    }

    /**
     * Adding a listener only stores it; it reaches a player at the next start() or restart(), not
     * the one already playing.
     */
    public void addCallbacksAds(CallbacksFIC.Ads ads) {
        this.callbacksFicAds.add(ads);
    }

    public void addCallbacksVideoPlayer(CallbacksFIC.VideoPlayer vp) {
        this.callbacksFicVP.add(vp);
    }

    public void addCallbacksAdEventListener(AdEvent.AdEventListener eventListener) {
        this.callbacksAdEventListener.add(eventListener);
    }

    /**
     * Null until start() has built an ImaPlayer; the getters below derive from this and share that
     * null case.
     */
    public SimpleVideoPlayer getContentPlayer() {
        return imaPlayer != null ? imaPlayer.getContentPlayer() : null;
    }

    public ImaPlayer getPlayer() {
        return imaPlayer;
    }

    public FrameLayout getVideoControllers() {
        return getContentPlayer() != null ? getContentPlayer().getControlView() : null;
    }

    public ExoPlayer getExoplayer() {
        return getContentPlayer() != null ? getContentPlayer().getExoPlayer() : null;
    }

    /**
     * Unlike the add methods, this listener is not stored: it goes straight to the current content
     * player, is dropped if none exists yet, and is not carried over to a player built by a later
     * restart().
     */
    public void setInfoListener(ExoplayerWrapper.InfoListener infoListener) {
        if (getContentPlayer() != null)
            getContentPlayer().setInfoListener(infoListener);
    }

    /**
     * Follows the same rule as setInfoListener.
     */
    public void setInternalErrorListener(ExoplayerWrapper.InternalErrorListener internalErrorListener) {
        if (getContentPlayer() != null)
            getContentPlayer().setInternalErrorListener(internalErrorListener);
    }


}
