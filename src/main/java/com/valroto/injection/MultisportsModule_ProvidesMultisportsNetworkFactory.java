/*
 * Exposes the MultisportsNetwork from a MultisportsModule as a Factory bound to one module, plus a
 * static proxy that calls any module instance directly. Both forms fail fast on a null network.
 */
package com.valroto.injection;

import com.valroto.multisports.network.MultisportsNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultisportsModule_ProvidesMultisportsNetworkFactory implements Factory<MultisportsNetwork> {
  private final MultisportsModule module;

  public MultisportsModule_ProvidesMultisportsNetworkFactory(MultisportsModule module) {
    this.module = module;
  }

  @Override
  public MultisportsNetwork get() {
    // Each get calls the module anew, so whether callers share one network object depends on
    // providesMultisportsNetwork; a null return throws NullPointerException.
    return Preconditions.checkNotNull(module.providesMultisportsNetwork(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MultisportsModule_ProvidesMultisportsNetworkFactory create(MultisportsModule module) {
    return new MultisportsModule_ProvidesMultisportsNetworkFactory(module);
  }

  public static MultisportsNetwork proxyProvidesMultisportsNetwork(MultisportsModule instance) {
    return Preconditions.checkNotNull(instance.providesMultisportsNetwork(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
