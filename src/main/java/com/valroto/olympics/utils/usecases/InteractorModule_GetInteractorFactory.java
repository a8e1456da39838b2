/*
 * Adapts InteractorModule.getInteractor to a Dagger Factory and pulls the Context from a Provider
 * on each get(), so a new PremiumInteractor is built per call.
 */
package com.valroto.olympics.utils.usecases;

import android.content.Context;

import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview.ContractPremium;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_GetInteractorFactory
    implements Factory<ContractPremium.ContractInteractorPremium> {
  private final InteractorModule module;

  /**
   * Queried on every get() rather than once at construction, so it always yields whatever Context
   * the provider currently supplies.
   */
  private final Provider<Context> appProvider;

  public InteractorModule_GetInteractorFactory(
      InteractorModule module, Provider<Context> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ContractPremium.ContractInteractorPremium get() {
    return Preconditions.checkNotNull(
        module.getInteractor(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InteractorModule_GetInteractorFactory create(
      InteractorModule module, Provider<Context> appProvider) {
    return new InteractorModule_GetInteractorFactory(module, appProvider);
  }

  /**
   * Used by DaggerInteractorComponent, which passes the Context directly instead of through a
   * Provider. A null interactor throws NullPointerException with this message.
   */
  public static ContractPremium.ContractInteractorPremium proxyGetInteractor(
      InteractorModule instance, Context app) {
    return Preconditions.checkNotNull(
        instance.getInteractor(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
