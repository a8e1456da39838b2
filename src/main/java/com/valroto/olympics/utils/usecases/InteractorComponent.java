/*
 * Declares the Dagger graph that hands out the premium interactor, the platform presenter and
 * Access. It is built from InteractorModule plus the Context that GeneralComponent supplies as a
 * component dependency.
 */
package com.valroto.olympics.utils.usecases;

import com.valroto.injection.GeneralComponent;
import com.valroto.olympics.playbackflowv2.modules.access.Access;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView.ContractThePlatformView;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview.ContractPremium;
import com.valroto.tv.DetailsPrePlayback.DetailFragmentPresenter;

import dagger.Component;

@Component(dependencies = GeneralComponent.class, modules = InteractorModule.class)
public interface InteractorComponent {

    /**
     * Member-injection entry point for DetailFragmentPresenter.
     */
    void inject(DetailFragmentPresenter target);

    ContractPremium.ContractInteractorPremium getInteractorPremium();

    ContractThePlatformView.ContractPresenter getInteractorTP();

    Access getAccess();
}
