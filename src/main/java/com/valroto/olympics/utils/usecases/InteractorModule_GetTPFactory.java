/*
 * Exposes InteractorModule.getTP as a Dagger Factory; get() and proxyGetTP both end in the module
 * call followed by a non-null check.
 */
package com.valroto.olympics.utils.usecases;

import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView.ContractThePlatformView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_GetTPFactory implements Factory<ContractThePlatformView.ContractPresenter> {
  private final InteractorModule module;

  public InteractorModule_GetTPFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public ContractThePlatformView.ContractPresenter get() {
    return Preconditions.checkNotNull(
        module.getTP(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InteractorModule_GetTPFactory create(InteractorModule module) {
    return new InteractorModule_GetTPFactory(module);
  }

  /**
   * Called by DaggerInteractorComponent.getInteractorTP, so every call yields a new
   * ThePlatformPresenter.
   */
  public static ContractThePlatformView.ContractPresenter proxyGetTP(InteractorModule instance) {
    return Preconditions.checkNotNull(
        instance.getTP(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
