/*
 * Wraps ThePlatformModule.getPresenter behind a factory and a static proxy. Both reject a null
 * presenter with an exception instead of handing it on.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThePlatformModule_GetPresenterFactory
    implements Factory<ContractThePlatformView.ContractPresenter> {
  private final ThePlatformModule module;

  public ThePlatformModule_GetPresenterFactory(ThePlatformModule module) {
    this.module = module;
  }

  /**
   * Calls the module every time, so repeated get() calls yield separate presenters.
   */
  @Override
  public ContractThePlatformView.ContractPresenter get() {
    return Preconditions.checkNotNull(
        module.getPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ThePlatformModule_GetPresenterFactory create(
      ThePlatformModule module) {
    return new ThePlatformModule_GetPresenterFactory(module);
  }

  /** Proxies {@link ThePlatformModule#getPresenter()}. */
  public static ContractThePlatformView.ContractPresenter proxyGetPresenter(
      ThePlatformModule instance) {
    // The component uses this static path directly, without building a factory instance.
    return Preconditions.checkNotNull(
        instance.getPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
