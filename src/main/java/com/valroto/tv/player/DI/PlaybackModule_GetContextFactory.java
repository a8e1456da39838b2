/*
 * Dagger factory that wraps PlaybackModule.getContext as a Factory<Context>. On each get call it
 * asks the Application provider for a value, passes it to the module and rejects a null result.
 * The static proxyGetContext calls the module directly with an Application the caller already
 * holds.
 */
package com.valroto.tv.player.DI;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

  public final class PlaybackModule_GetContextFactory implements Factory<Context> {
  private final PlaybackModule module;

  private final Provider<Application> appProvider;

  public PlaybackModule_GetContextFactory(PlaybackModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    // checkNotNull throws NullPointerException with this message if the module returns null,
    // because the binding is not marked Nullable.
    return Preconditions.checkNotNull(
        module.getContext(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PlaybackModule_GetContextFactory create(PlaybackModule module, Provider<Application> appProvider) {
    return new PlaybackModule_GetContextFactory(module, appProvider);
  }

  public static Context proxyGetContext(PlaybackModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.getContext(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
