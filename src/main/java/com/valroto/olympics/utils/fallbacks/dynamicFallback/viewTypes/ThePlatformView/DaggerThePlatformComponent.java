/*
 * Builds the graph that fills a ThePlatformView's presenter field. A Builder collects or defaults
 * a ThePlatformModule, and the component keeps that module. Each inject call then asks the module
 * for a fresh presenter and assigns it to the view.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView;

import dagger.internal.Preconditions;

public final class DaggerThePlatformComponent implements ThePlatformComponent {
  private ThePlatformModule thePlatformModule;

  private DaggerThePlatformComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ThePlatformComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.thePlatformModule = builder.thePlatformModule;
  }

  @Override
  public void inject(ThePlatformView view) {
    injectThePlatformView(view);
  }

  @SuppressWarnings("unchecked")
  private ThePlatformView injectThePlatformView(ThePlatformView instance) {
    // Goes through proxyGetPresenter, so every injection gets a new presenter from the module, and
    // a null from the module fails here.
    ThePlatformView_MembersInjector.injectPresenter(
        instance, ThePlatformModule_GetPresenterFactory.proxyGetPresenter(thePlatformModule));
    return instance;
  }

  public static final class Builder {
    private ThePlatformModule thePlatformModule;

    private Builder() {}

    public ThePlatformComponent build() {
      // When no module was supplied, a default one is made, so create() and builder().build()
      // behave the same.
      if (thePlatformModule == null) {
        this.thePlatformModule = new ThePlatformModule();
      }
      return new DaggerThePlatformComponent(this);
    }

    public Builder thePlatformModule(ThePlatformModule thePlatformModule) {
      this.thePlatformModule = Preconditions.checkNotNull(thePlatformModule);
      return this;
    }
  }
}
