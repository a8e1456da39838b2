/*
 * Dagger module for the playback screen. It builds the presenter from the context, access, view,
 * premium interactor and platform presenter that the graph supplies. It also exposes the
 * Application as the Context. Both bindings carry PlaybackScope, so one instance is kept per
 * scoped component.
 */
package com.valroto.tv.player.DI;

import android.app.Application;
import android.content.Context;

import com.valroto.olympics.playbackflowv2.modules.access.Access;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView.ContractThePlatformView;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview.ContractPremium;
import com.valroto.tv.player.ContractPlayback;
import com.valroto.tv.player.PlaybackPresenter;

import dagger.Provides;

@dagger.Module
public class PlaybackModule {
    @PlaybackScope
    @Provides
    public ContractPlayback.Presenter getPresenterDetail(Context context, Access access, ContractPlayback.View view, ContractPremium.ContractInteractorPremium interactorPremium, ContractThePlatformView.ContractPresenter presenterThePlatform){
        // The constructor takes the platform presenter before the premium interactor, which is the
        // reverse of this method's parameter order.
        return new PlaybackPresenter(context,access,view,presenterThePlatform,interactorPremium);
    }

    @Provides
    @PlaybackScope
    public Context getContext(Application app){
        // The Application itself is returned as the Context, so anything built with this binding
        // holds the application context.
        return app;
    }
}
