/*
 * Supplies the details presenter and an application Context to the dependency graph. The presenter
 * is built from the view, access, premium interactor and platform presenter that the graph
 * provides.
 */
package com.valroto.tv.DetailsPrePlayback.DependencyInjection;

import android.app.Application;
import android.content.Context;

import com.valroto.olympics.playbackflowv2.modules.access.Access;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView.ContractThePlatformView;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview.ContractPremium;
import com.valroto.tv.DetailsPrePlayback.ContractDetail;
import com.valroto.tv.DetailsPrePlayback.DetailFragmentPresenter;

import dagger.Provides;

@dagger.Module
public class DetailsModule {
    @Provides
    public ContractDetail.contractPresenter getPresenterDetail(Context context,
                                                         Access access,
                                                         ContractDetail.contractView contractView,
                                                         ContractPremium.ContractInteractorPremium interactor,
                                                         ContractThePlatformView.ContractPresenter presenterThePlatform) {
        // The argument order differs from this method's parameters, because the constructor takes
        // the platform presenter before the interactor. Each call creates a new presenter.
        return new DetailFragmentPresenter(context, access, contractView, presenterThePlatform, interactor);
    }

    @Provides
    public Context getContext(Application app) {
        // The Application itself serves as the Context.
        return app;
    }
}
