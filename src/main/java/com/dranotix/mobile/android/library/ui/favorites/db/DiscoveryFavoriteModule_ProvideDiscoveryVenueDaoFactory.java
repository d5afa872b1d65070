/*
 * Supplies a DiscoveryVenueDao the same way the attraction DAO is supplied. get() takes a
 * DiscoveryFavoriteDatabase from the provider and hands it, with the held module, to the static
 * helper, which calls the module method and refuses a null result.
 */
package com.dranotix.mobile.android.library.ui.favorites.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscoveryFavoriteModule_ProvideDiscoveryVenueDaoFactory implements Factory<DiscoveryVenueDao> {
  private final DiscoveryFavoriteModule module;

  private final Provider<DiscoveryFavoriteDatabase> discoveryFavoriteDatabaseProvider;

  public DiscoveryFavoriteModule_ProvideDiscoveryVenueDaoFactory(DiscoveryFavoriteModule module,
      Provider<DiscoveryFavoriteDatabase> discoveryFavoriteDatabaseProvider) {
    this.module = module;
    this.discoveryFavoriteDatabaseProvider = discoveryFavoriteDatabaseProvider;
  }

  @Override
  public DiscoveryVenueDao get() {
    // Provider.get() runs on every call, and nothing is cached here.
    return provideDiscoveryVenueDao(module, discoveryFavoriteDatabaseProvider.get());
  }

  public static DiscoveryFavoriteModule_ProvideDiscoveryVenueDaoFactory create(
      DiscoveryFavoriteModule module,
      Provider<DiscoveryFavoriteDatabase> discoveryFavoriteDatabaseProvider) {
    return new DiscoveryFavoriteModule_ProvideDiscoveryVenueDaoFactory(module, discoveryFavoriteDatabaseProvider);
  }

  /**
   * Because this is static, code that already holds a module and a database can get the DAO
   * without building a factory. A null from the module causes a NullPointerException.
   */
  public static DiscoveryVenueDao provideDiscoveryVenueDao(DiscoveryFavoriteModule instance,
      DiscoveryFavoriteDatabase discoveryFavoriteDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideDiscoveryVenueDao(discoveryFavoriteDatabase));
  }
}
