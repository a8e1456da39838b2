/*
 * Wraps InteractorModule.getAccess as a Dagger Factory, and every path rejects a null result with
 * NullPointerException.
 */
package com.valroto.olympics.utils.usecases;

import com.valroto.olympics.playbackflowv2.modules.access.Access;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_GetAccessFactory implements Factory<Access> {
  private final InteractorModule module;

  public InteractorModule_GetAccessFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public Access get() {
    return Preconditions.checkNotNull(
        module.getAccess(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InteractorModule_GetAccessFactory create(InteractorModule module) {
    return new InteractorModule_GetAccessFactory(module);
  }

  /**
   * Static path that DaggerInteractorComponent uses because it needs no factory instance; it
   * applies the same null check as get().
   */
  public static Access proxyGetAccess(InteractorModule instance) {
    return Preconditions.checkNotNull(
        instance.getAccess(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
