/*
 * Supplies the favorites search repository to Dagger: get() and the static
 * provideFavoritesRepository() both call the module's shared INSTANCE and throw if it returns
 * null.
 */
package com.dranotix.mobile.android.library.ui.favorites.search.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoritesSearchRepositoryModule_ProvideFavoritesRepositoryFactory implements Factory<FavoritesSearchRepository> {
  @Override
  public FavoritesSearchRepository get() {
    return provideFavoritesRepository();
  }

  public static FavoritesSearchRepositoryModule_ProvideFavoritesRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FavoritesSearchRepository provideFavoritesRepository() {
    return Preconditions.checkNotNullFromProvides(FavoritesSearchRepositoryModule.INSTANCE.provideFavoritesRepository());
  }

  /**
   * Holds the one factory instance, created when create() first loads this nested class.
   */
  private static final class InstanceHolder {
    static final FavoritesSearchRepositoryModule_ProvideFavoritesRepositoryFactory INSTANCE = new FavoritesSearchRepositoryModule_ProvideFavoritesRepositoryFactory();
  }
}
