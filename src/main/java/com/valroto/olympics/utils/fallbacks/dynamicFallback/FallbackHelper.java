/*
 * Swaps one fallback screen at a time into a host container. Each assignViewTo method builds a
 * FallbackView subclass and passes it to attach, which destroys the previous screen, shows the
 * container and replaces its children on a later UI pass. noFallback destroys the current screen
 * and hides the container. onPause and onResume are forwarded only when the current screen is a
 * WaitView, so its countdown stops and restarts with the host lifecycle.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ErrorView;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.FallbackView;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.FinishView;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.LoginView;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView.ThePlatformView;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.WaitView;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview.PremiumView;

public class FallbackHelper {
    private Context mContext;
    private ViewGroup contentView;
    /**
     * The screen most recently attached. Only attach replaces it, and noFallback destroys it
     * without clearing this field.
     */
    private FallbackView fallbackView;

    /**
     * The container is owned by the caller. This helper removes all of its children whenever it
     * shows or clears a fallback.
     */
    public FallbackHelper(Context context, ViewGroup contentView) {
        this.mContext = context;
        this.contentView = contentView;
    }


    public void assignViewToLogin(View.OnClickListener listenerForButton, String imageUrl, String descriptionKeyDTC, String trackId) {
        attach(new LoginView(mContext, listenerForButton, imageUrl, descriptionKeyDTC, trackId));
    }

    /**
     * The premium view receives both the helper's stored context and the Activity passed in here.
     */
    public void assignViewToPremium(Activity context, String imageUrl, String descriptionKeyDTC, String trackId) {
        attach(new PremiumView(mContext, imageUrl, descriptionKeyDTC, context, trackId));
    }

    public void assignViewToWait(long startDate, WaitView.WaitEventCallback callback, String imageUrl, String descriptionKeyDTC) {
        attach(new WaitView(mContext, startDate, callback, imageUrl, descriptionKeyDTC));
    }

    /**
     * The two ThePlatform overloads differ only in parameter order and in whether a camera name is
     * given, so callers must match the argument order exactly.
     */
    public void assignViewToThePlatform(@Nullable View.OnClickListener listenerForButton, String imageUrl, String descriptionKeyDTC, String errorCode, String eventName, Boolean showCodeError) {
        attach(new ThePlatformView(mContext, imageUrl, listenerForButton, descriptionKeyDTC, errorCode, eventName, showCodeError));
    }

    public void assignViewToThePlatform(@Nullable View.OnClickListener listenerForButton, @NonNull String imageUrl, @Nullable String descriptionKeyDTC, String eventName, String cameraName, String errorCode, Boolean showCodeError) {
        attach(new ThePlatformView(mContext, imageUrl, descriptionKeyDTC, listenerForButton, eventName, cameraName, errorCode, showCodeError));
    }

    /**
     * A null listener hides the reload button, and a null trackId hides the error code.
     * showCodeError must not be null because ErrorView unboxes it.
     */
    public void assignViewToError(String imageUrl, String descriptionKeyDTC, @Nullable View.OnClickListener listenerForButton, String trackId, Boolean showCodeError) {
        attach(new ErrorView(mContext, imageUrl, descriptionKeyDTC, listenerForButton, trackId, showCodeError));
    }

    public void assignViewToFinish(String imageUrl, String descriptionKeyDTC) {
        attach(new FinishView(mContext, imageUrl, descriptionKeyDTC));
    }

    public FallbackView getActualFallback() {
        return fallbackView;
    }

    /**
     * The old screen is destroyed before the field is replaced, so a WaitView's timer is cancelled
     * before its view leaves the container.
     */
    private void attach(FallbackView fallbackView) {
        if (this.fallbackView != null)
            this.fallbackView.onDestroy();

        this.fallbackView = fallbackView;

        contentView.setVisibility(View.VISIBLE);
        // The lambda reads the field when it runs, not the argument. If attach is called twice
        // before the queue drains, both posted tasks add the latest screen, and removeAllViews
        // prevents it from being added twice.
        contentView.post(() -> {
            contentView.removeAllViews();
            contentView.addView(this.fallbackView.getView());
        });
    }

    /**
     * Unlike attach, this removes the children immediately rather than through post.
     */
    public void noFallback() {
        if (fallbackView != null) this.fallbackView.onDestroy();

        contentView.setVisibility(View.GONE);
        contentView.removeAllViews();
    }

    /**
     * Only a WaitView needs lifecycle forwarding, because it alone holds a running timer.
     */
    public void onPause() {
        if (getActualFallback() != null && getActualFallback() instanceof WaitView) {
            ((WaitView) getActualFallback()).onPause();
        }
    }

    public void onResume() {
        if (getActualFallback() != null && getActualFallback() instanceof WaitView) {
            ((WaitView) getActualFallback()).onResume();
        }
    }

}
