/*
 * Dagger factory for TrackersModule.helperAnalytics. The provides method is unscoped and takes no
 * arguments, so every get call returns a fresh HelperAnalytics from the module, and a null result
 * throws NullPointerException. proxyHelperAnalytics makes the same call on a module instance
 * passed in directly.
 */
package com.valroto.tv.player.DI;

import com.valroto.playerv2.Helpers.HelperAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

  public final class TrackersModule_HelperAnalyticsFactory implements Factory<HelperAnalytics> {
  private final TrackersModule module;

  public TrackersModule_HelperAnalyticsFactory(TrackersModule module) {
    this.module = module;
  }

  @Override
  public HelperAnalytics get() {
    return Preconditions.checkNotNull(
        module.helperAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrackersModule_HelperAnalyticsFactory create(TrackersModule module) {
    return new TrackersModule_HelperAnalyticsFactory(module);
  }

  public static HelperAnalytics proxyHelperAnalytics(TrackersModule instance) {
    return Preconditions.checkNotNull(instance.helperAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
