/*
 * Runs the access check for an entry and turns the answer into a single call on the view. A
 * granted URL goes straight to startPlayback. Platform-error and premium cases go through the
 * platform presenter or the premium interactor, which answer back to this class through
 * setTitleData and providerData. All other cases are mapped here to localized strings. Every path
 * checks that the view is still set, and onDestroy clears it.
 */
package com.valroto.tv.player;

import android.content.Context;

import com.valroto.olympics.R;
import com.valroto.olympics.playbackflowv2.modules.access.Access;
import com.valroto.olympics.playbackflowv2.modules.access.AccessResponse;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView.ContractThePlatformView;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview.ContractPremium;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview.PremiumInteractor;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Presenter of the leanback playback screen: the stream plays only when Access grants it; any
 * fallback case becomes a title and a message for the view (the platform and premium texts are
 * resolved by their own presenter and interactor).
 */
public class PlaybackPresenter implements ContractPlayback.Presenter, ContractThePlatformView.ContractView, PremiumInteractor.Callback {

    /**
     * The view is set to null by onDestroy; every callback that uses it checks for that first.
     */
    public Context context;
    public Access access;
    public ContractPlayback.View view;
    public ContractThePlatformView.ContractPresenter presenterThePlatform;
    public ContractPremium.ContractInteractorPremium interactorPremium;

    public PlaybackPresenter(Context context, Access access, ContractPlayback.View view, ContractThePlatformView.ContractPresenter presenterThePlatform, ContractPremium.ContractInteractorPremium interactorPremium) {
        this.context = context;
        this.access = access;
        this.view = view;
        this.presenterThePlatform = presenterThePlatform;
        this.interactorPremium = interactorPremium;
    }

    @Override
    public void runFlow(Entry entry) {
        // The answer arrives through this callback, possibly after the screen is gone, hence the
        // view checks.
        access.auth(entry, context, new AccessResponse() {
            @Override
            public void onContinue(@NotNull String url, @Nullable ConcurrenceMetadata concurrenceMetadata) {
                if (view != null) {
                    view.startPlayback(url, concurrenceMetadata);
                }
            }

            @Override
            public void onFallback(@NotNull FallbackCase fallbackCase, @Nullable String keyThePlatform, @Nullable String codeError) {
                if (view != null) {
                    // The platform and premium branches answer later, so their own callbacks check
                    // the view again.
                    showFallback(fallbackCase, keyThePlatform);
                }
            }
        });
    }

    private void showFallback(FallbackCase fallbackCase, String keyThePlatform) {
        switch (fallbackCase) {
            case THE_PLATFORM_ERROR:
                // This presenter is the answer target, so the platform presenter replies through
                // setTitleData.
                presenterThePlatform.makeView(keyThePlatform, this, false);
                break;
            case PREMIUM:
                // The premium interactor replies through providerData with the title and text to
                // show.
                interactorPremium.collectProviderData(this);
                break;
            case AUTH:
            case GENERIC_AUTH:
                // AUTH and GENERIC_AUTH share one message: the access-denied title, with the
                // activation button's text as the description.
                view.showFallback(context.getString(R.string.fallback_accessDenied_title), context.getString(R.string.tv_fallback_activate_btn));
                break;
            case COUNT_DOWN:
                // Before the event only a title is shown; the description is an empty string.
                view.showFallback(context.getString(R.string.tv_fallback_preEvent_message), "");
                break;
            default:
                // Every case not listed above, including new FallbackCase values, shows the
                // blocked-app text.
                view.showFallback(context.getString(R.string.fallback_blockedApp), "");
                break;
        }
    }

    /** the platform presenter's answer */
    @Override
    public void setTitleData(String title, String subtitle, Boolean isCameraError) {
        // Only the title and subtitle are passed on; isCameraError is not used here.
        if (view != null) {
            view.showFallback(title, subtitle);
        }
    }

    @Override
    public void setCodeError(String code) {
    }

    @Override
    public Context getContext() {
        return context;
    }

    /** the premium interactor's answer */
    @Override
    public void providerData(String title, String data, String phone, String url) {
        // Only the title and data reach the view; the phone and url are not used.
        if (view != null) {
            view.showFallback(title, data);
        }
    }

    @Override
    public void hideUrl() {
    }

    @Override
    public void onDestroy() {
        // Only the view reference is cleared; the access call already in progress still runs and
        // its answer is then ignored.
        view = null;
    }
}
