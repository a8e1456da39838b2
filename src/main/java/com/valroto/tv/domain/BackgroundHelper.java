/*
 * Drives the activity window background through leanback's BackgroundManager.
 * prepareBackgroundManager must run first: it attaches the manager and creates the Picasso target,
 * the default drawable and the display metrics. setBackgroundUrl only stores a URL.
 * startBackgroundTimer waits 200 ms, then posts to the handler, which calls updateBackground with
 * whatever URL is stored then. updateBackground shows the default drawable for an empty URL.
 * Otherwise it loads the image screen-sized, center-cropped, darkened and blurred. onDestroy
 * cancels pending work and drops the activity so late tasks do nothing.
 */
package com.valroto.tv.domain;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import androidx.leanback.app.BackgroundManager;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.foxsportsla.ws.ImageResized;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Helper for managing the main background image.
 */
public class BackgroundHelper {

    // Tweakables
    private static long BACKGROUND_UPDATE_DELAY = 200;
    /**
     * Passed to AlphaTransform: blur radius 25, and 0.8 alpha, which becomes overlay alpha 204.
     */
    private final int BLUR_VALUE = 25;
    private final float ALPHA_VALUE = 0.8f;

    private Activity mActivity;
    private BackgroundManager backgroundManager;
    private String mBackgroundURL;
    private Target mBackgroundTarget;
    private Drawable mDefaultBackground;
    private DisplayMetrics mMetrics;
    private Timer mBackgroundTimer;
    /**
     * Handler() binds to the constructing thread's looper, so posted work leaves the Timer thread.
     */
    private final Handler mHandler = new Handler();
    private ImageResized imageResized;

    public BackgroundHelper(Activity activity) {
        mActivity = activity;
        // Read once from configuration; later config changes are not seen by this instance.
        imageResized = ConfigurationDB.getConfig(activity).getImageResized();
    }

    public void setBackgroundUrl(String backgroundURL) {
        this.mBackgroundURL = backgroundURL;
    }

    /**
     * Must precede updateBackground, which uses backgroundManager, mMetrics and mBackgroundTarget
     * set here.
     */
    public void prepareBackgroundManager() {
        backgroundManager = BackgroundManager.getInstance(mActivity);
        backgroundManager.attach(mActivity.getWindow());
        // Picasso keeps only a weak reference to a Target, so this field keeps it alive during
        // loads.
        mBackgroundTarget = new PicassoBackgroundManagerTarget(backgroundManager);
        mDefaultBackground = ContextCompat.getDrawable(mActivity, R.drawable.bg_hometv);
        mMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
    }

    protected void updateBackground(String url) {
        // Only empty is handled here; the timer task filters out null before calling.
        if (url.isEmpty()) {
            backgroundManager.setDrawable(mDefaultBackground);
        } else {
            // Swaps any "/1920x1080/" segment for imageResized.get3(), sizes to the display's
            // pixels, and routes failures to onBitmapFailed with the default drawable.
            Picasso.get()
                    .load(url.replace("/1920x1080/", imageResized.get3()))
                    .resize(mMetrics.widthPixels, mMetrics.heightPixels)
                    .centerCrop()
                    .transform(new AlphaTransform(ALPHA_VALUE, BLUR_VALUE, mActivity))
                    .error(mDefaultBackground)
                    .into(mBackgroundTarget);
        }
        // Cancelling ends the Timer's thread once its single task has run.
        if (mBackgroundTimer != null) {
            mBackgroundTimer.cancel();
        }
    }

    public void onDestroy() {
        if (mBackgroundTimer != null) {
            mBackgroundTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        // Lets an already-posted task skip its update through the check in UpdateBackgroundTask.
        mActivity = null;
    }

    /**
     * Each call replaces the pending task, so calls at 0 and 150 ms give one update at 350 ms.
     */
    public void startBackgroundTimer() {
        if (mBackgroundTimer != null) {
            mBackgroundTimer.cancel();
        }
        mBackgroundTimer = new Timer();
        mBackgroundTimer.schedule(new UpdateBackgroundTask(), BACKGROUND_UPDATE_DELAY);
    }

    private class UpdateBackgroundTask extends TimerTask {
        @Override
        public void run() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The URL is read when the task runs, so the latest setBackgroundUrl value
                    // wins.
                    if (mBackgroundURL != null && mActivity != null) {
                        updateBackground(mBackgroundURL);
                    }
                }
            });
        }
    }

    /**
     * Static, so it holds no reference to the helper or its activity.
     */
    static class PicassoBackgroundManagerTarget implements Target {
        BackgroundManager mBackgroundManager;
        public PicassoBackgroundManagerTarget(BackgroundManager backgroundManager) {
            mBackgroundManager = backgroundManager;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            try {
                if (mBackgroundManager != null && bitmap != null)
                    mBackgroundManager.setBitmap(bitmap);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // errorDrawable is mDefaultBackground, supplied through error() in updateBackground.
            mBackgroundManager.setDrawable(errorDrawable);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }

        /**
         * Targets wrapping the same manager compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PicassoBackgroundManagerTarget that = (PicassoBackgroundManagerTarget) o;

            return mBackgroundManager.equals(that.mBackgroundManager);

        }

        @Override
        public int hashCode() {
            return mBackgroundManager.hashCode();
        }
    }
}
