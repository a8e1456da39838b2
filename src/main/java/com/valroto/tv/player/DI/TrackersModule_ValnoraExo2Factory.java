/*
 * Dagger factory that produces ValnoraExo2 by taking a Context and a MasterMetaData from its
 * providers and passing them to TrackersModule.valnoraExo2. Because the module method is unscoped,
 * each get yields a new ValnoraExo2, and a null from the module becomes a NullPointerException.
 */
package com.valroto.tv.player.DI;

import android.content.Context;

import com.valroto.playerv2.ValnoraExo2;
import com.valroto.playerv2.data.MasterMetaData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

  /**
   * Dagger factory for TrackersModule.valnoraExo2. The context and metadata are resolved again on
   * each get call.
   */
  public final class TrackersModule_ValnoraExo2Factory implements Factory<ValnoraExo2> {
  private final TrackersModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MasterMetaData> metaDataProvider;

  public TrackersModule_ValnoraExo2Factory(
      TrackersModule module,
      Provider<Context> contextProvider,
      Provider<MasterMetaData> metaDataProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.metaDataProvider = metaDataProvider;
  }

  @Override
  public ValnoraExo2 get() {
    // The context is resolved before the metadata. If either provider throws, the module method is
    // not called.
    return Preconditions.checkNotNull(
        module.valnoraExo2(contextProvider.get(), metaDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the module and providers. Nothing is resolved until get is called.
   */
  public static TrackersModule_ValnoraExo2Factory create(
      TrackersModule module,
      Provider<Context> contextProvider,
      Provider<MasterMetaData> metaDataProvider) {
    return new TrackersModule_ValnoraExo2Factory(module, contextProvider, metaDataProvider);
  }

  /**
   * For callers that already hold the module and both arguments. It bypasses the providers but
   * keeps the null check.
   */
  public static ValnoraExo2 proxyValnoraExo2(
      TrackersModule instance, Context context, MasterMetaData metaData) {
    return Preconditions.checkNotNull(instance.valnoraExo2(context, metaData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
