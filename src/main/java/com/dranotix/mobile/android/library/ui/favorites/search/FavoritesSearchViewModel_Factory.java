/*
 * Builds FavoritesSearchViewModel instances from a single repository provider. create stores the
 * provider, and each get call reads it once and passes the result to newInstance.
 */
package com.dranotix.mobile.android.library.ui.favorites.search;

import com.dranotix.mobile.android.library.ui.favorites.search.repository.FavoritesSearchRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavoritesSearchViewModel_Factory implements Factory<FavoritesSearchViewModel> {
  private final Provider<FavoritesSearchRepository> favoritesSearchRepositoryProvider;

  private FavoritesSearchViewModel_Factory(
      Provider<FavoritesSearchRepository> favoritesSearchRepositoryProvider) {
    this.favoritesSearchRepositoryProvider = favoritesSearchRepositoryProvider;
  }

  @Override
  public FavoritesSearchViewModel get() {
    // The provider is not read until get runs, so creating the factory does not build the
    // repository.
    return newInstance(favoritesSearchRepositoryProvider.get());
  }

  public static FavoritesSearchViewModel_Factory create(
      Provider<FavoritesSearchRepository> favoritesSearchRepositoryProvider) {
    return new FavoritesSearchViewModel_Factory(favoritesSearchRepositoryProvider);
  }

  /**
   * Constructs the view model straight from a repository value.
   */
  public static FavoritesSearchViewModel newInstance(
      FavoritesSearchRepository favoritesSearchRepository) {
    return new FavoritesSearchViewModel(favoritesSearchRepository);
  }
}
