/*
 * Shows one fallback panel at a time inside a given container. Each assignViewTo method builds one
 * fallback case and passes it to attach, which destroys the previous fallback, makes the container
 * visible and, on a later pass of the UI queue, replaces the container's children with the new
 * fallback's view. noFallback destroys the current fallback and hides and empties the container.
 */
package com.valroto.tv.detailFallback.fallbacks;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.valroto.tv.detailFallback.fallbacks.cases.ErrorViewTV;
import com.valroto.tv.detailFallback.fallbacks.cases.FallbackViewTV;
import com.valroto.tv.detailFallback.fallbacks.cases.FinishViewTV;
import com.valroto.tv.detailFallback.fallbacks.cases.LoginViewTV;
import com.valroto.tv.detailFallback.fallbacks.cases.PremiumViewTV;
import com.valroto.tv.detailFallback.fallbacks.cases.ThePlatformViewTV;
import com.valroto.tv.detailFallback.fallbacks.cases.WaitViewTV;

public class FallbackHelperTV {
    private ViewGroup contentView;
    /**
     * The fallback last passed to attach; it is replaced but never cleared, so getActualFallback
     * keeps returning it after noFallback.
     */
    private FallbackViewTV fallbackView;

    public FallbackHelperTV(ViewGroup contentView) {
        this.contentView = contentView;
    }

    public void assignViewToLogin(View.OnClickListener clickButton, String numUser, String nameClub,
            String errorCode) {
        attach(new LoginViewTV(contentView.getContext(), numUser, nameClub, clickButton, errorCode));
    }

    public void assignViewToPremium(String errorCode) {
        attach(new PremiumViewTV(contentView.getContext(), errorCode));
    }

    public void assignViewToWait(long startTime, WaitViewTV.WaitEventCallback callback) {
        attach(new WaitViewTV(contentView.getContext(), startTime, callback));
    }

    /**
     * Lets ThePlatformViewTV derive its texts from the key; the overload below passes title,
     * subtitle and button text directly.
     */
    public void assignViewToThePlatform(@Nullable View.OnClickListener buttonOption, String
            keyThePlatform, String errorCode,
            Boolean isCamera) {
        attach(new ThePlatformViewTV(contentView.getContext(), keyThePlatform, buttonOption,
                errorCode, isCamera));
    }

    public void assignViewToThePlatform(@Nullable View.OnClickListener buttonOption, String
            title, String subtitle,
            String textButtonOption, String codeError, Boolean isCamera) {
        attach(new ThePlatformViewTV(contentView.getContext(), title, subtitle,
                textButtonOption, buttonOption, codeError,
                isCamera));
    }

    public void assignViewToError(@Nullable View.OnClickListener buttonOption, String errorCode,
            Boolean isCamera) {
        attach(new ErrorViewTV(contentView.getContext(), buttonOption, errorCode, isCamera));
    }

    public void assignViewToFinish() {
        attach(new FinishViewTV(contentView.getContext()));
    }

    public FallbackViewTV getActualFallback() {
        return fallbackView;
    }

    private void attach(FallbackViewTV fallbackView) {
        // Lets the outgoing fallback release what it holds, for example WaitViewTV cancelling its
        // countdown, before it is replaced.
        if (this.fallbackView != null) {
            this.fallbackView.onDestroy();
        }
        this.fallbackView = fallbackView;
        contentView.setVisibility(View.VISIBLE);

        // The swap of children is posted, not done inline; the lambda reads the field when it
        // runs, so if attach is called twice before the task executes, both tasks show the latest
        // fallback.
        contentView.post(() -> {
            contentView.removeAllViews();
            contentView.addView(this.fallbackView.getView());
        });
    }

    public void noFallback() {
        if (fallbackView != null) {
            fallbackView.onDestroy();
        }
        contentView.setVisibility(View.GONE);
        contentView.removeAllViews();
    }
}
