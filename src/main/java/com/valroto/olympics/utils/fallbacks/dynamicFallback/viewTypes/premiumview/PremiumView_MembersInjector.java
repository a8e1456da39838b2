/*
 * Assigns a presenter to a PremiumView's public premiumPresenter field, either from a stored
 * Provider through injectMembers or directly through the static injectPremiumPresenter, which
 * DaggerPremiumComponent calls.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PremiumView_MembersInjector implements MembersInjector<PremiumView> {
  private final Provider<ContractPremium.ContractPresenterPremium> premiumPresenterProvider;

  public PremiumView_MembersInjector(
      Provider<ContractPremium.ContractPresenterPremium> premiumPresenterProvider) {
    this.premiumPresenterProvider = premiumPresenterProvider;
  }

  public static MembersInjector<PremiumView> create(
      Provider<ContractPremium.ContractPresenterPremium> premiumPresenterProvider) {
    return new PremiumView_MembersInjector(premiumPresenterProvider);
  }

  @Override
  public void injectMembers(PremiumView instance) {
    // The provider is asked on every call, so the injected instance is whatever the provider
    // yields at that moment.
    injectPremiumPresenter(instance, premiumPresenterProvider.get());
  }

  public static void injectPremiumPresenter(
      PremiumView instance, ContractPremium.ContractPresenterPremium premiumPresenter) {
    instance.premiumPresenter = premiumPresenter;
  }
}
