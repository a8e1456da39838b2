/*
 * Declares the injector that fills a PremiumView's presenter, using PremiumModule bindings plus
 * the interactor exposed by InteractorComponent.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview;

import com.valroto.olympics.utils.usecases.InteractorComponent;

import dagger.Component;

@Component(
    modules = PremiumModule.class,
    dependencies = InteractorComponent.class
)
public interface PremiumComponent {
    void inject(PremiumView premiumView);
}
