/*
 * Supplies FetchFavoritesUseCase objects to Dagger: create stores a repository provider, and each
 * get call reads that provider and hands the value to newInstance, which calls the use case
 * constructor directly.
 */
package com.dranotix.mobile.android.library.ui.favorites.domain.usecase;

import com.dranotix.mobile.android.library.ui.favorites.domain.FavoritesManagementRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FetchFavoritesUseCase_Factory implements Factory<FetchFavoritesUseCase> {
  private final Provider<FavoritesManagementRepository> repositoryProvider;

  private FetchFavoritesUseCase_Factory(Provider<FavoritesManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchFavoritesUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static FetchFavoritesUseCase_Factory create(
      Provider<FavoritesManagementRepository> repositoryProvider) {
    return new FetchFavoritesUseCase_Factory(repositoryProvider);
  }

  /**
   * Static, so callers that already hold a repository can build the use case without a factory
   * instance or a provider.
   */
  public static FetchFavoritesUseCase newInstance(FavoritesManagementRepository repository) {
    return new FetchFavoritesUseCase(repository);
  }
}
