/*
 * Produces the Context binding on demand. It asks its provider for the Application and passes it
 * to DetailsModule.getContext, either through a stored module instance or through the static
 * proxy.
 */
package com.valroto.tv.DetailsPrePlayback.DependencyInjection;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailsModule_GetContextFactory implements Factory<Context> {
  private final DetailsModule module;

  private final Provider<Application> appProvider;

  public DetailsModule_GetContextFactory(DetailsModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    // The Application is fetched again on each call. A null result from the module throws with the
    // given message instead of being returned.
    return Preconditions.checkNotNull(
        module.getContext(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the arguments; nothing is resolved until get is called.
   */
  public static DetailsModule_GetContextFactory create(DetailsModule module, Provider<Application> appProvider) {
    return new DetailsModule_GetContextFactory(module, appProvider);
  }

  /** Proxies {@link DetailsModule#getContext(Application)}. */
  public static Context getContext(DetailsModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.getContext(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
