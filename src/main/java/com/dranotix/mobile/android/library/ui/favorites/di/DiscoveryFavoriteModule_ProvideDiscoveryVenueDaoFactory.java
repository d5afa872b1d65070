/*
 * Supplies a DiscoveryVenueDao from the favorites database in the same way as the attraction DAO
 * factory. It stores the module and a database provider, and get() resolves the database before
 * asking the module for the DAO.
 */
package com.dranotix.mobile.android.library.ui.favorites.di;

import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteDatabase;
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryVenueDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DiscoveryFavoriteModule_ProvideDiscoveryVenueDaoFactory implements Factory<DiscoveryVenueDao> {
  private final DiscoveryFavoriteModule module;

  private final Provider<DiscoveryFavoriteDatabase> discoveryFavoriteDatabaseProvider;

  private DiscoveryFavoriteModule_ProvideDiscoveryVenueDaoFactory(
      DiscoveryFavoriteModule module,
      Provider<DiscoveryFavoriteDatabase> discoveryFavoriteDatabaseProvider) {
    this.module = module;
    this.discoveryFavoriteDatabaseProvider = discoveryFavoriteDatabaseProvider;
  }

  @Override
  public DiscoveryVenueDao get() {
    // Both DAO factories pull from a database provider. If that provider hands back one shared
    // database, the venue and attraction DAOs work on the same database object.
    return provideDiscoveryVenueDao(module, discoveryFavoriteDatabaseProvider.get());
  }

  public static DiscoveryFavoriteModule_ProvideDiscoveryVenueDaoFactory create(
      DiscoveryFavoriteModule module,
      Provider<DiscoveryFavoriteDatabase> discoveryFavoriteDatabaseProvider) {
    return new DiscoveryFavoriteModule_ProvideDiscoveryVenueDaoFactory(module, discoveryFavoriteDatabaseProvider);
  }

  public static DiscoveryVenueDao provideDiscoveryVenueDao(DiscoveryFavoriteModule instance,
      DiscoveryFavoriteDatabase discoveryFavoriteDatabase) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // missing DAO fails here instead of later at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideDiscoveryVenueDao(discoveryFavoriteDatabase));
  }
}
