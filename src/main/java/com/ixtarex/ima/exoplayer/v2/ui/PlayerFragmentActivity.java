/*
 * Abstract activity base that hosts a PlayerFIC video player in a container from its layout.
 * PlayerRequirements are read from the saved state or the launching intent, and are set before the
 * base class's onCreate runs. Both getLayoutResourceID and initActivityView dereference them.
 * initActivityView then builds the player from the subclass's playlist, applies custom controllers
 * and callbacks, and starts it. Lifecycle overrides forward resume, pause, stop and finish to the
 * subclass's callbacks, and regaining window focus re-applies fullscreen system UI flags.
 */
package com.ixtarex.ima.exoplayer.v2.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixtarex.core.base.CoreBaseActivity;
import com.ixtarex.ima.exoplayer.PlayerDemoCallbacks;
import com.ixtarex.ima.exoplayer.adplayer.PlayerFIC;
import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.ExoplayerUtil;
import com.ixtarex.ima.exoplayer.v2.ui.utils.PlayerRequirements;

import java.util.ArrayList;

public abstract class PlayerFragmentActivity extends CoreBaseActivity {
    /**
     * Key under which the requirements are stored, both in the launch intent extras and in the
     * saved instance state.
     */
    public static final String PLAYER_REQUIREMENTS = "PLAYER_REQUIREMENTS";
    public static final String PLAYER_CAMERA_CONTROLLER = "PLAYER_CAMERA_CONTROLLER";
    public static final String PLAYER_MEDIA_URL = "PLAYER_MEDIA_URL";
    protected PlayerRequirements playerRequirements;
    private FrameLayout videoPlayerContainer;
    private PlayerFIC player;
    private ArrayList<PlayerFIC.VideoListItem> playlist;
    private PlayerDemoCallbacks callbacks;
    protected boolean forceClose = false;
    /**
     * When true, onResume does not forward onResumeActivity to the callbacks.
     */
    protected boolean waitActivityResult = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state takes priority, so a recreated activity keeps the requirements it saved
        // rather than re-reading the intent.
        if (savedInstanceState != null)
            playerRequirements = savedInstanceState.getParcelable(PLAYER_REQUIREMENTS);
        else
            playerRequirements = getIntent().getParcelableExtra(PLAYER_REQUIREMENTS);

        // Without requirements the activity is marked to finish; super.onCreate is still called
        // afterwards.
        if (playerRequirements == null)
            this.finish();

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initActivityView(Bundle savedInstanceState) {
        playlist = getPlaylist();
        // getContainerID always returns the fixed video_frame id, so the layout must contain a
        // FrameLayout with that id.
        videoPlayerContainer = (FrameLayout) findViewById(playerRequirements.getContainerID());
        ExoplayerUtil.setDefaultCookieManager();
        // A player is created only when none exists yet, so a repeated call reuses the same
        // instance.
        if (player == null)
            player = new PlayerFIC(
                    getCurrentActivity(),
                    videoPlayerContainer,
                    playlist,
                    playerRequirements.isFullScreen()
            );
        // Custom controllers are applied only when the requirements hold a positive layout id.
        if (playerRequirements.hasCustomControllers())
            player.setVideoControllers(playerRequirements.getCustomControllers());
        callbacks = getCallbacks();
        // The same object serves as both ad and video player callbacks. A null from getCallbacks
        // leaves the player without callbacks, and makes the lifecycle forwarding below do
        // nothing.
        if (callbacks != null) {
            player.addCallbacksAds(callbacks);
            player.addCallbacksVideoPlayer(callbacks);
        }
        // Started only after the controllers and callbacks are attached.
        player.start();
    }

    protected PlayerFIC getPlayer() {
        return player;
    }

    public abstract PlayerDemoCallbacks getCallbacks();

    public abstract ArrayList<PlayerFIC.VideoListItem> getPlaylist();

    protected ViewGroup getViewRoot() {
        // Returns the first child of the window's content frame, which is the root view set from
        // the activity layout.
        return ((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so that onCreate can restore the requirements after recreation.
        outState.putParcelable(PLAYER_REQUIREMENTS, playerRequirements);
    }

    @Override
    public String getDebugTag() {
        return PlayerFragmentActivity.class.getSimpleName();
    }

    @Override
    public int getLayoutResourceID() {
        return playerRequirements.getMainLayout();
    }

    @Override
    public void onResume() {
        // Callbacks are notified before the framework's onResume, and not at all while
        // waitActivityResult is true.
        if (callbacks != null && !waitActivityResult)
            callbacks.onResumeActivity();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (callbacks != null)
            callbacks.onPauseActivity();
        super.onPause();
    }

    @Override
    public void onStop() {
        if (callbacks != null)
            callbacks.onStopActivity();
        super.onStop();
    }

    @Override
    public void finish() {
        // When finish is reached from onCreate because requirements are missing, callbacks is
        // still null, so nothing is forwarded.
        if (callbacks != null)
            callbacks.onFinishActivity();
        super.finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are re-applied each time the window gains focus, restoring fullscreen after
        // focus was lost.
        if (hasFocus) {
            setWindowFocusChanged(this);
        }
    }

    /**
     * Static, so any activity can apply the same flags; a null activity is ignored.
     */
    public static void setWindowFocusChanged(Activity activity) {
        if (activity != null) {
            // API 18 and up gets sticky immersive fullscreen with a stable layout. API 16 to 17
            // hides the navigation and status bars. API 14 to 15 can only hide navigation. Older
            // versions are left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                activity.getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                activity.getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
