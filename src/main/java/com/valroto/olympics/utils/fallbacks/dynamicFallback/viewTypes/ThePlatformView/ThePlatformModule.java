/*
 * Supplies the presenter binding; each call returns a new ThePlatformPresenter, so views never
 * share a presenter.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView;

import dagger.Module;
import dagger.Provides;

@Module
public class ThePlatformModule {

    @Provides
    public ContractThePlatformView.ContractPresenter getPresenter() {
        return new ThePlatformPresenter();
    }
}
