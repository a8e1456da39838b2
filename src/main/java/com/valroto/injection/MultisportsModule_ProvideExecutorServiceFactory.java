/*
 * Supplies the ExecutorService built by a MultisportsModule, either through a Factory instance
 * tied to one module or through a static call on any module instance. Both paths reject a null
 * result.
 */
package com.valroto.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class MultisportsModule_ProvideExecutorServiceFactory implements Factory<ExecutorService> {
  private final MultisportsModule module;

  public MultisportsModule_ProvideExecutorServiceFactory(MultisportsModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    // Asks the module again on every get, so any reuse of one executor is up to
    // provideExecutorService; a null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideExecutorService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MultisportsModule_ProvideExecutorServiceFactory create(MultisportsModule module) {
    return new MultisportsModule_ProvideExecutorServiceFactory(module);
  }

  public static ExecutorService proxyProvideExecutorService(MultisportsModule instance) {
    return Preconditions.checkNotNull(instance.provideExecutorService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
