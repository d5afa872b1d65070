/*
 * Builds FavoritesSearchPagingSource instances from a repository provider and a query string
 * provider. create only stores both providers. Each get call reads one value from each, repository
 * first, and passes them to newInstance, which calls the constructor.
 */
package com.dranotix.mobile.android.library.ui.favorites.search;

import com.dranotix.mobile.android.library.ui.favorites.search.repository.FavoritesSearchRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavoritesSearchPagingSource_Factory implements Factory<FavoritesSearchPagingSource> {
  private final Provider<FavoritesSearchRepository> favoritesSearchRepositoryProvider;

  /**
   * The query is read from its provider on every get call, not fixed when the factory is created.
   */
  private final Provider<String> queryProvider;

  private FavoritesSearchPagingSource_Factory(
      Provider<FavoritesSearchRepository> favoritesSearchRepositoryProvider,
      Provider<String> queryProvider) {
    this.favoritesSearchRepositoryProvider = favoritesSearchRepositoryProvider;
    this.queryProvider = queryProvider;
  }

  @Override
  public FavoritesSearchPagingSource get() {
    return newInstance(favoritesSearchRepositoryProvider.get(), queryProvider.get());
  }

  public static FavoritesSearchPagingSource_Factory create(
      Provider<FavoritesSearchRepository> favoritesSearchRepositoryProvider,
      Provider<String> queryProvider) {
    return new FavoritesSearchPagingSource_Factory(favoritesSearchRepositoryProvider, queryProvider);
  }

  /**
   * Builds a paging source directly from a repository and a query already in hand, without going
   * through any provider.
   */
  public static FavoritesSearchPagingSource newInstance(
      FavoritesSearchRepository favoritesSearchRepository, String query) {
    return new FavoritesSearchPagingSource(favoritesSearchRepository, query);
  }
}
