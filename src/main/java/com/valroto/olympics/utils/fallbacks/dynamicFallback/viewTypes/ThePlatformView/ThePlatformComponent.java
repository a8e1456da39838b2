/*
 * Declares the one injection entry point through which ThePlatformView receives its presenter.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView;

import dagger.Component;

@Component(modules = {ThePlatformModule.class})
public interface ThePlatformComponent {
    void inject(ThePlatformView thePlatformView);
}
