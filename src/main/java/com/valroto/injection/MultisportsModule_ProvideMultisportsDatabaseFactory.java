/*
 * Hands out the MultisportsDatabase that a MultisportsModule provides. The Factory form keeps one
 * module and asks it on each get, while the static proxy asks whichever module instance it is
 * given. Either way a null database is refused.
 */
package com.valroto.injection;

import com.valroto.multisports.database.MultisportsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultisportsModule_ProvideMultisportsDatabaseFactory implements Factory<MultisportsDatabase> {
  private final MultisportsModule module;

  public MultisportsModule_ProvideMultisportsDatabaseFactory(MultisportsModule module) {
    this.module = module;
  }

  @Override
  public MultisportsDatabase get() {
    // A null from provideMultisportsDatabase throws NullPointerException with this message instead
    // of passing null into the dependency graph.
    return Preconditions.checkNotNull(module.provideMultisportsDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MultisportsModule_ProvideMultisportsDatabaseFactory create(MultisportsModule module) {
    return new MultisportsModule_ProvideMultisportsDatabaseFactory(module);
  }

  public static MultisportsDatabase proxyProvideMultisportsDatabase(MultisportsModule instance) {
    return Preconditions.checkNotNull(instance.provideMultisportsDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
