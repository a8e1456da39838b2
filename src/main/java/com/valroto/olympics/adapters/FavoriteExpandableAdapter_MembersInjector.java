/*
 * Fills FavoriteExpandableAdapter's two injected fields from providers. injectMembers takes one
 * instance from each provider per call and assigns the network first, then the database. The
 * static inject methods let a caller set either field on its own with a value it already holds.
 */
package com.valroto.olympics.adapters;

import com.valroto.multisports.database.MultisportsDatabase;
import com.valroto.multisports.network.MultisportsNetwork;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteExpandableAdapter_MembersInjector
    implements MembersInjector<FavoriteExpandableAdapter> {
  private final Provider<MultisportsNetwork> multisportsNetworkProvider;

  private final Provider<MultisportsDatabase> multisportsDatabaseProvider;

  public FavoriteExpandableAdapter_MembersInjector(
      Provider<MultisportsNetwork> multisportsNetworkProvider,
      Provider<MultisportsDatabase> multisportsDatabaseProvider) {
    this.multisportsNetworkProvider = multisportsNetworkProvider;
    this.multisportsDatabaseProvider = multisportsDatabaseProvider;
  }

  /**
   * Factory that simply wraps the two providers; no provider is queried until injectMembers runs.
   */
  public static MembersInjector<FavoriteExpandableAdapter> create(
      Provider<MultisportsNetwork> multisportsNetworkProvider,
      Provider<MultisportsDatabase> multisportsDatabaseProvider) {
    return new FavoriteExpandableAdapter_MembersInjector(
        multisportsNetworkProvider, multisportsDatabaseProvider);
  }

  @Override
  public void injectMembers(FavoriteExpandableAdapter instance) {
    // Each call asks its provider afresh, so whether the adapter shares an instance depends on how
    // the provider is bound.
    injectMultisportsNetwork(instance, multisportsNetworkProvider.get());
    injectMultisportsDatabase(instance, multisportsDatabaseProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why it lives in the adapter's package.
   */
  public static void injectMultisportsNetwork(
      FavoriteExpandableAdapter instance, MultisportsNetwork multisportsNetwork) {
    instance.multisportsNetwork = multisportsNetwork;
  }

  public static void injectMultisportsDatabase(
      FavoriteExpandableAdapter instance, MultisportsDatabase multisportsDatabase) {
    instance.multisportsDatabase = multisportsDatabase;
  }
}
