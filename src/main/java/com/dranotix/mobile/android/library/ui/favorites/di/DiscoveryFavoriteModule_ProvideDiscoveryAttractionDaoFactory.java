/*
 * Supplies a DiscoveryAttractionDao by asking DiscoveryFavoriteModule for one built from the
 * favorites database. The factory keeps the module instance and a database provider. get() first
 * resolves the database and then delegates to the module, so the DAO comes from whatever database
 * object that provider yields.
 */
package com.dranotix.mobile.android.library.ui.favorites.di;

import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionDao;
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DiscoveryFavoriteModule_ProvideDiscoveryAttractionDaoFactory implements Factory<DiscoveryAttractionDao> {
  private final DiscoveryFavoriteModule module;

  private final Provider<DiscoveryFavoriteDatabase> discoveryFavoriteDatabaseProvider;

  private DiscoveryFavoriteModule_ProvideDiscoveryAttractionDaoFactory(
      DiscoveryFavoriteModule module,
      Provider<DiscoveryFavoriteDatabase> discoveryFavoriteDatabaseProvider) {
    this.module = module;
    this.discoveryFavoriteDatabaseProvider = discoveryFavoriteDatabaseProvider;
  }

  @Override
  public DiscoveryAttractionDao get() {
    // The database is fetched on each call; whether it is a shared instance depends on how its
    // provider is bound.
    return provideDiscoveryAttractionDao(module, discoveryFavoriteDatabaseProvider.get());
  }

  public static DiscoveryFavoriteModule_ProvideDiscoveryAttractionDaoFactory create(
      DiscoveryFavoriteModule module,
      Provider<DiscoveryFavoriteDatabase> discoveryFavoriteDatabaseProvider) {
    return new DiscoveryFavoriteModule_ProvideDiscoveryAttractionDaoFactory(module, discoveryFavoriteDatabaseProvider);
  }

  public static DiscoveryAttractionDao provideDiscoveryAttractionDao(
      DiscoveryFavoriteModule instance, DiscoveryFavoriteDatabase discoveryFavoriteDatabase) {
    // A null return from the module method is rejected here with a NullPointerException, so
    // callers never receive a null DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideDiscoveryAttractionDao(discoveryFavoriteDatabase));
  }
}
