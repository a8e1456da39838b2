/*
 * Implements InteractorComponent by calling InteractorModule's provider methods directly, with the
 * Context taken from a GeneralComponent. Callers start from builder(), must set a
 * GeneralComponent, may set an InteractorModule, and then call build(). No instance is cached, so
 * each getter call creates a new object through the module.
 */
package com.valroto.olympics.utils.usecases;

import com.valroto.injection.GeneralComponent;
import com.valroto.olympics.playbackflowv2.modules.access.Access;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView.ContractThePlatformView;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview.ContractPremium;
import com.valroto.tv.DetailsPrePlayback.DetailFragmentPresenter;

import dagger.internal.Preconditions;

public final class DaggerInteractorComponent implements InteractorComponent {
  private InteractorModule interactorModule;

  private GeneralComponent generalComponent;

  private DaggerInteractorComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.interactorModule = builder.interactorModule;
    this.generalComponent = builder.generalComponent;
  }

  @Override
  public void inject(DetailFragmentPresenter detailFragmentPresenter) {

  }

  @Override
  public ContractPremium.ContractInteractorPremium getInteractorPremium() {
    // The Context is read from generalComponent on every call. A null context throws
    // NullPointerException with this message before any PremiumInteractor is built.
    return
        InteractorModule_GetInteractorFactory.proxyGetInteractor(
            interactorModule, Preconditions.checkNotNull(
                generalComponent.getContext(),
                "Cannot return null from a non-@Nullable component method"));

  }

  @Override
  public ContractThePlatformView.ContractPresenter getInteractorTP() {

    // The module builds a new ThePlatformPresenter on each call.
    return InteractorModule_GetTPFactory.proxyGetTP(interactorModule);
  }

  @Override
  public Access getAccess() {

    return InteractorModule_GetAccessFactory.proxyGetAccess(interactorModule);
  }

  public static final class Builder {
    private InteractorModule interactorModule;

    private GeneralComponent generalComponent;

    private Builder() {}

    /**
     * A missing module is replaced with a default one because InteractorModule holds no state. A
     * missing GeneralComponent fails with IllegalStateException, since nothing else can supply the
     * Context.
     */
    public InteractorComponent build() {
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      if (generalComponent == null) {
        throw new IllegalStateException(GeneralComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInteractorComponent(this);
    }

    public Builder interactorModule(InteractorModule interactorModule) {
      // A null argument is rejected here with NullPointerException instead of at build().
      this.interactorModule = Preconditions.checkNotNull(interactorModule);
      return this;
    }

    public Builder generalComponent(GeneralComponent generalComponent) {
      this.generalComponent = Preconditions.checkNotNull(generalComponent);
      return this;
    }
  }
}
