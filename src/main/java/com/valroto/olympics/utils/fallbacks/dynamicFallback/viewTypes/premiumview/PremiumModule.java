/*
 * Supplies the view passed at construction, and a new PremiumPresenter built from the interactor
 * and that view; getPresenter creates a separate presenter on each call.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview;

import dagger.Module;
import dagger.Provides;

@Module()
public class PremiumModule {
    private ContractPremium.ContractViewPremium view;
    PremiumModule(ContractPremium.ContractViewPremium view) {
        this.view = view;
    }

    @Provides
    public ContractPremium.ContractViewPremium getView() {
        return view;
    }

    @Provides
    public ContractPremium.ContractPresenterPremium getPresenter(ContractPremium.ContractInteractorPremium interactor, ContractPremium.ContractViewPremium view) {
        return new PremiumPresenter(interactor, view);
    }
}
