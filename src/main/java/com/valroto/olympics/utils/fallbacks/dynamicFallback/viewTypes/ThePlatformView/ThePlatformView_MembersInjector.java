/*
 * Assigns a presenter to a ThePlatformView's package-visible field, either from a provider or from
 * a presenter the caller already holds.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThePlatformView_MembersInjector implements MembersInjector<ThePlatformView> {
  private final Provider<ContractThePlatformView.ContractPresenter> presenterProvider;

  public ThePlatformView_MembersInjector(
      Provider<ContractThePlatformView.ContractPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ThePlatformView> create(
      Provider<ContractThePlatformView.ContractPresenter> presenterProvider) {
    return new ThePlatformView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ThePlatformView instance) {
    // Asks the provider on each call, so each injected view gets whatever instance the provider
    // returns at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ThePlatformView instance, ContractThePlatformView.ContractPresenter presenter) {
    instance.presenter = presenter;
  }
}
