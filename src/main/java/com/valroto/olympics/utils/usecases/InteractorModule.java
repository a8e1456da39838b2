/*
 * Supplies the objects InteractorComponent exposes; no binding is scoped, so every request builds
 * a new instance.
 */
package com.valroto.olympics.utils.usecases;

import android.content.Context;

import com.valroto.olympics.playbackflowv2.modules.access.Access;
import com.valroto.olympics.playbackflowv2.modules.access.TracksAccess;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView.ContractThePlatformView;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView.ThePlatformPresenter;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview.ContractPremium;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview.PremiumInteractor;

import dagger.Provides;

@dagger.Module
public class InteractorModule {

  @Provides
  public ContractPremium.ContractInteractorPremium getInteractor(Context context){
    return new PremiumInteractor(context);
  }

  @Provides
  public Access getAccess(){
    // Each Access wraps its own new TracksAccess; no TracksAccess is shared between calls.
    return new Access(new TracksAccess());
  }

    @Provides
    public ContractThePlatformView.ContractPresenter getTP() {
        return new ThePlatformPresenter();
    }
}
