/*
 * Builds a component that wires a presenter into a PremiumView. The builder requires both a
 * PremiumModule and an InteractorComponent. Each inject call creates a fresh PremiumPresenter from
 * the interactor exposed by the InteractorComponent and the view held by the module, and nothing
 * is cached between inject calls.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview;

import com.valroto.olympics.utils.usecases.InteractorComponent;

import dagger.internal.Preconditions;

public final class DaggerPremiumComponent implements PremiumComponent {
  private PremiumModule premiumModule;

  private InteractorComponent interactorComponent;

  private DaggerPremiumComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A null interactor is rejected with a NullPointerException before the module sees it, and the
   * view is null-checked by its proxy, so PremiumModule.getPresenter never receives null
   * arguments.
   */
  private ContractPremium.ContractPresenterPremium getContractPresenterPremium() {
    return PremiumModule_GetPresenterFactory.proxyGetPresenter(
        premiumModule, Preconditions
        .checkNotNull(interactorComponent.getInteractorPremium(),
            "Cannot return null from a non-@Nullable component method"),
        PremiumModule_GetViewFactory.proxyGetView(premiumModule));
  }

  private void initialize(final Builder builder) {
    this.premiumModule = builder.premiumModule;
    this.interactorComponent = builder.interactorComponent;
  }

  @Override
  public void inject(PremiumView premiumView) {
    injectPremiumView(premiumView);
  }

  private PremiumView injectPremiumView(PremiumView instance) {
    PremiumView_MembersInjector.injectPremiumPresenter(instance, getContractPresenterPremium());
    return instance;
  }

  public static final class Builder {
    private PremiumModule premiumModule;

    private InteractorComponent interactorComponent;

    private Builder() {
    }

    /**
     * Both dependencies must be set before build; a missing one throws IllegalStateException here
     * instead of failing later at inject time.
     */
    public PremiumComponent build() {
      if (premiumModule == null) {
        throw new IllegalStateException(PremiumModule.class.getCanonicalName() + " must be set");
      }
      if (interactorComponent == null) {
        throw new IllegalStateException(InteractorComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPremiumComponent(this);
    }

    public Builder premiumModule(PremiumModule premiumModule) {
      // Null is refused here, so the null checks in build only catch a setter that was never
      // called.
      this.premiumModule = Preconditions.checkNotNull(premiumModule);
      return this;
    }

    public Builder interactorComponent(InteractorComponent interactorComponent) {
      this.interactorComponent = Preconditions.checkNotNull(interactorComponent);
      return this;
    }
  }
}
