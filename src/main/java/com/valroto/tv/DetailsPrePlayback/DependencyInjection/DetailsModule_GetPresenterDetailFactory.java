/*
 * Builds the details presenter on demand from the DetailsModule and five providers: context,
 * access, view, premium interactor and platform presenter. The providers are only stored at
 * construction and are resolved afresh inside every get, so each call creates a new presenter
 * through the module. A static proxy does the same from arguments the caller already holds.
 */
package com.valroto.tv.DetailsPrePlayback.DependencyInjection;

import android.content.Context;

import com.valroto.olympics.playbackflowv2.modules.access.Access;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView.ContractThePlatformView;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview.ContractPremium;
import com.valroto.tv.DetailsPrePlayback.ContractDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailsModule_GetPresenterDetailFactory
    implements Factory<ContractDetail.contractPresenter> {
  private final DetailsModule module;

  /**
   * Each provider field is read only inside get, never in the constructor.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Access> accessProvider;

  private final Provider<ContractDetail.contractView> contractViewProvider;

  private final Provider<ContractPremium.ContractInteractorPremium> interactorProvider;

  private final Provider<ContractThePlatformView.ContractPresenter> presenterThePlatformProvider;

  /**
   * Keeps the module and providers as given. A null provider is not caught here and only fails
   * later, when get dereferences it.
   */
  public DetailsModule_GetPresenterDetailFactory(
      DetailsModule module,
      Provider<Context> contextProvider,
      Provider<Access> accessProvider,
      Provider<ContractDetail.contractView> contractViewProvider,
      Provider<ContractPremium.ContractInteractorPremium> interactorProvider,
      Provider<ContractThePlatformView.ContractPresenter> presenterThePlatformProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accessProvider = accessProvider;
    this.contractViewProvider = contractViewProvider;
    this.interactorProvider = interactorProvider;
    this.presenterThePlatformProvider = presenterThePlatformProvider;
  }

  @Override
  public ContractDetail.contractPresenter get() {
    // Providers are queried in the module method's parameter order, and the module then reorders
    // the interactor and platform presenter for the constructor. A null from the module throws a
    // NullPointerException carrying the message instead of being returned.
    return Preconditions.checkNotNull(
        module.getPresenterDetail(
            contextProvider.get(),
            accessProvider.get(),
            contractViewProvider.get(),
            interactorProvider.get(),
            presenterThePlatformProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the providers without calling any of them.
   */
  public static DetailsModule_GetPresenterDetailFactory create(
      DetailsModule module,
      Provider<Context> contextProvider,
      Provider<Access> accessProvider,
      Provider<ContractDetail.contractView> contractViewProvider,
      Provider<ContractPremium.ContractInteractorPremium> interactorProvider,
      Provider<ContractThePlatformView.ContractPresenter> presenterThePlatformProvider) {
    return new DetailsModule_GetPresenterDetailFactory(
        module,
        contextProvider,
        accessProvider,
        contractViewProvider,
        interactorProvider,
        presenterThePlatformProvider);
  }

  /** Proxies {@link DetailsModule#getPresenterDetail(Context, Access, ContractDetail.contractView, ContractPremium.ContractInteractorPremium, ContractThePlatformView.ContractPresenter)}. */
  public static ContractDetail.contractPresenter getPresenterDetail(
      DetailsModule instance,
      Context context,
      Access access,
      ContractDetail.contractView contractView,
      ContractPremium.ContractInteractorPremium interactor,
      ContractThePlatformView.ContractPresenter presenterThePlatform) {
    // Calls the module directly with the given values and applies the same non-null check as get,
    // so a caller that already holds the instances bypasses the providers.
    return Preconditions.checkNotNull(
        instance.getPresenterDetail(context, access, contractView, interactor, presenterThePlatform),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
