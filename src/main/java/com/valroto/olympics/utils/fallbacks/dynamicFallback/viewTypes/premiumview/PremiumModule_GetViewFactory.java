/*
 * Exposes PremiumModule.getView as a Dagger Factory and as a static proxy; both return the
 * module's stored view and throw a NullPointerException if the module was built with a null view.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PremiumModule_GetViewFactory implements Factory<ContractPremium.ContractViewPremium> {
  private final PremiumModule module;

  public PremiumModule_GetViewFactory(PremiumModule module) {
    this.module = module;
  }

  @Override
  public ContractPremium.ContractViewPremium get() {    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PremiumModule_GetViewFactory create(PremiumModule module) {
    return new PremiumModule_GetViewFactory(module);
  }

  /** Proxies {@link PremiumModule#getView()} */
  public static ContractPremium.ContractViewPremium proxyGetView(PremiumModule instance) {
    // DaggerPremiumComponent calls this proxy on each injection, so a null view surfaces at inject
    // time, not at build time.
    return Preconditions.checkNotNull(
        instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
