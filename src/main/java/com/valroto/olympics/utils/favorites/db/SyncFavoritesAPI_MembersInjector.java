/*
 * Fills the two dependency fields of a SyncFavoritesAPI instance. The constructor or create stores
 * one provider per field. Each injectMembers call then takes one network object and one database
 * object from those providers and writes them through the static setters, network first.
 */
package com.valroto.olympics.utils.favorites.db;

import com.valroto.multisports.database.MultisportsDatabase;
import com.valroto.multisports.network.MultisportsNetwork;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncFavoritesAPI_MembersInjector implements MembersInjector<SyncFavoritesAPI> {
  private final Provider<MultisportsNetwork> multisportsNetworkProvider;

  private final Provider<MultisportsDatabase> multisportsDatabaseProvider;

  public SyncFavoritesAPI_MembersInjector(
      Provider<MultisportsNetwork> multisportsNetworkProvider,
      Provider<MultisportsDatabase> multisportsDatabaseProvider) {
    this.multisportsNetworkProvider = multisportsNetworkProvider;
    this.multisportsDatabaseProvider = multisportsDatabaseProvider;
  }

  public static MembersInjector<SyncFavoritesAPI> create(
      Provider<MultisportsNetwork> multisportsNetworkProvider,
      Provider<MultisportsDatabase> multisportsDatabaseProvider) {
    return new SyncFavoritesAPI_MembersInjector(
        multisportsNetworkProvider, multisportsDatabaseProvider);
  }

  @Override
  public void injectMembers(final SyncFavoritesAPI instance) {
    injectMultisportsNetwork(instance, multisportsNetworkProvider.get());
    injectMultisportsDatabase(instance, multisportsDatabaseProvider.get());
  }

  public static void injectMultisportsNetwork(SyncFavoritesAPI instance,
      MultisportsNetwork multisportsNetwork) {
    // Assigns the field directly, so the field must be visible from this package. The static form
    // also lets a caller set one field without a provider.
    instance.multisportsNetwork = multisportsNetwork;
  }

  public static void injectMultisportsDatabase(SyncFavoritesAPI instance,
      MultisportsDatabase multisportsDatabase) {
    instance.multisportsDatabase = multisportsDatabase;
  }
}
