/*
 * Exposes PremiumModule.getPresenter as a Dagger Factory in two forms: an instance that pulls its
 * interactor and view from Providers on each get call, and a static proxy that takes them
 * directly, which DaggerPremiumComponent uses. Both forms reject a null presenter with a
 * NullPointerException that carries the given message.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PremiumModule_GetPresenterFactory
    implements Factory<ContractPremium.ContractPresenterPremium> {
  private final PremiumModule module;

  private final Provider<ContractPremium.ContractInteractorPremium> interactorProvider;

  private final Provider<ContractPremium.ContractViewPremium> viewProvider;

  public PremiumModule_GetPresenterFactory(
      PremiumModule module,
      Provider<ContractPremium.ContractInteractorPremium> interactorProvider,
      Provider<ContractPremium.ContractViewPremium> viewProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Each call asks both providers again and returns a new presenter, because the module method
   * constructs one per call.
   */
  @Override
  public ContractPremium.ContractPresenterPremium get() {    return Preconditions.checkNotNull(
        module.getPresenter(interactorProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PremiumModule_GetPresenterFactory create(
      PremiumModule module,
      Provider<ContractPremium.ContractInteractorPremium> interactorProvider,
      Provider<ContractPremium.ContractViewPremium> viewProvider) {
    return new PremiumModule_GetPresenterFactory(module, interactorProvider, viewProvider);
  }

  /** Proxies {@link PremiumModule#getPresenter(ContractPremium.ContractInteractorPremium, ContractPremium.ContractViewPremium)} */
  public static ContractPremium.ContractPresenterPremium proxyGetPresenter(
      PremiumModule instance,
      ContractPremium.ContractInteractorPremium interactor,
      ContractPremium.ContractViewPremium view) {
    // The module instance is called as given, so a null module fails with a NullPointerException
    // before the null check runs.
    return Preconditions.checkNotNull(
        instance.getPresenter(interactor, view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
