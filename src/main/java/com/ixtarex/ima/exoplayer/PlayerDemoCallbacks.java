/*
 * Abstract base that implements all three callback interfaces for one player screen and leaves
 * their methods to subclasses. The activity is fixed at construction for them to use.
 */
package com.ixtarex.ima.exoplayer;

import android.app.Activity;

import com.ixtarex.ima.exoplayer.adplayer.CallbacksFIC;

/**
 * The callbacks a player screen gives its player: activity lifecycle, video player and ad events
 * in one object, bound to the screen's activity.
 */
public abstract class PlayerDemoCallbacks implements CallbacksFIC.Activity, CallbacksFIC.VideoPlayer, CallbacksFIC.Ads {

    protected final Activity activity;

    public PlayerDemoCallbacks(Activity activity) {
        this.activity = activity;
    }
}
