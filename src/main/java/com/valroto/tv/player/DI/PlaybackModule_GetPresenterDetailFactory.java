/*
 * Dagger factory that builds ContractPlayback.Presenter through PlaybackModule.getPresenterDetail.
 * It keeps one Provider for each parameter of that method. On each get it pulls a value from every
 * provider and hands all five to the module, so any reuse of the presenter comes from the scoping
 * that wraps this factory, not from the factory itself. A null presenter is rejected with
 * NullPointerException. The static create builds the factory from the same providers, and
 * proxyGetPresenterDetail skips the providers and calls the module with values the caller already
 * holds.
 */
package com.valroto.tv.player.DI;

import android.content.Context;

import com.valroto.olympics.playbackflowv2.modules.access.Access;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView.ContractThePlatformView;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview.ContractPremium;
import com.valroto.tv.player.ContractPlayback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

  public final class PlaybackModule_GetPresenterDetailFactory implements Factory<ContractPlayback.Presenter> {
  private final PlaybackModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Access> accessProvider;

  private final Provider<ContractPlayback.View> viewProvider;

  private final Provider<ContractPremium.ContractInteractorPremium> interactorPremiumProvider;

  private final Provider<ContractThePlatformView.ContractPresenter> presenterThePlatformProvider;

  /**
   * The constructor only stores the providers and resolves nothing, so a provider can be wired in
   * before its own dependencies are ready.
   */
  public PlaybackModule_GetPresenterDetailFactory(
      PlaybackModule module,
      Provider<Context> contextProvider,
      Provider<Access> accessProvider,
      Provider<ContractPlayback.View> viewProvider,
      Provider<ContractPremium.ContractInteractorPremium> interactorPremiumProvider,
      Provider<ContractThePlatformView.ContractPresenter> presenterThePlatformProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accessProvider = accessProvider;
    this.viewProvider = viewProvider;
    this.interactorPremiumProvider = interactorPremiumProvider;
    this.presenterThePlatformProvider = presenterThePlatformProvider;
  }

  @Override
  public ContractPlayback.Presenter get() {
    // Providers are called in parameter order: context, access, view, premium interactor, then
    // platform presenter. If any of them throws, the module is never reached.
    return Preconditions.checkNotNull(
        module.getPresenterDetail(
            contextProvider.get(),
            accessProvider.get(),
            viewProvider.get(),
            interactorPremiumProvider.get(),
            presenterThePlatformProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PlaybackModule_GetPresenterDetailFactory create(
      PlaybackModule module,
      Provider<Context> contextProvider,
      Provider<Access> accessProvider,
      Provider<ContractPlayback.View> viewProvider,
      Provider<ContractPremium.ContractInteractorPremium> interactorPremiumProvider,
      Provider<ContractThePlatformView.ContractPresenter> presenterThePlatformProvider) {
    // Only wraps the providers, and resolves nothing at creation time.
    return new PlaybackModule_GetPresenterDetailFactory(module, contextProvider, accessProvider, viewProvider, interactorPremiumProvider, presenterThePlatformProvider);
  }

  public static ContractPlayback.Presenter proxyGetPresenterDetail(
      PlaybackModule instance,
      Context context,
      Access access,
      ContractPlayback.View view,
      ContractPremium.ContractInteractorPremium interactorPremium,
      ContractThePlatformView.ContractPresenter presenterThePlatform) {
    // Applies the same null check as get, but to a direct call on a module instance supplied by
    // the caller.
    return Preconditions.checkNotNull(
        instance.getPresenterDetail(context, access, view, interactorPremium, presenterThePlatform), "Cannot return null from a non-@Nullable @Provides method");
  }
}
