/*
 * Supplies a DiscoveryAttractionDao by handing the held DiscoveryFavoriteModule and a database
 * from the injected provider to a static helper. That helper calls the module's
 * provideDiscoveryAttractionDao and rejects a null result.
 */
package com.dranotix.mobile.android.library.ui.favorites.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscoveryFavoriteModule_ProvideDiscoveryAttractionDaoFactory implements Factory<DiscoveryAttractionDao> {
  private final DiscoveryFavoriteModule module;

  private final Provider<DiscoveryFavoriteDatabase> discoveryFavoriteDatabaseProvider;

  public DiscoveryFavoriteModule_ProvideDiscoveryAttractionDaoFactory(
      DiscoveryFavoriteModule module,
      Provider<DiscoveryFavoriteDatabase> discoveryFavoriteDatabaseProvider) {
    this.module = module;
    this.discoveryFavoriteDatabaseProvider = discoveryFavoriteDatabaseProvider;
  }

  @Override
  public DiscoveryAttractionDao get() {
    // The database provider is asked again on every call, and this factory stores nothing, so each
    // call runs the module method again.
    return provideDiscoveryAttractionDao(module, discoveryFavoriteDatabaseProvider.get());
  }

  public static DiscoveryFavoriteModule_ProvideDiscoveryAttractionDaoFactory create(
      DiscoveryFavoriteModule module,
      Provider<DiscoveryFavoriteDatabase> discoveryFavoriteDatabaseProvider) {
    return new DiscoveryFavoriteModule_ProvideDiscoveryAttractionDaoFactory(module, discoveryFavoriteDatabaseProvider);
  }

  public static DiscoveryAttractionDao provideDiscoveryAttractionDao(
      DiscoveryFavoriteModule instance, DiscoveryFavoriteDatabase discoveryFavoriteDatabase) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null DAO is never handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideDiscoveryAttractionDao(discoveryFavoriteDatabase));
  }
}
