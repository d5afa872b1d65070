/*
 * Builds ClearAllFavoritesUseCase instances for Dagger from two providers, one for the favorites
 * repository and one for a coroutine scope. create wraps the providers once, and each get call
 * asks both providers for a value and passes the pair to newInstance. Whether the repository or
 * the scope is shared therefore depends on how those providers were bound.
 */
package com.dranotix.mobile.android.library.ui.favorites.domain.usecase;

import com.dranotix.mobile.android.library.ui.favorites.domain.FavoritesManagementRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ClearAllFavoritesUseCase_Factory implements Factory<ClearAllFavoritesUseCase> {
  private final Provider<FavoritesManagementRepository> favoritesManagementRepositoryProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  private ClearAllFavoritesUseCase_Factory(
      Provider<FavoritesManagementRepository> favoritesManagementRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.favoritesManagementRepositoryProvider = favoritesManagementRepositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public ClearAllFavoritesUseCase get() {
    // The repository provider is queried before the scope provider, and nothing here caches the
    // result, so every get builds a new use case.
    return newInstance(favoritesManagementRepositoryProvider.get(), applicationScopeProvider.get());
  }

  public static ClearAllFavoritesUseCase_Factory create(
      Provider<FavoritesManagementRepository> favoritesManagementRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new ClearAllFavoritesUseCase_Factory(favoritesManagementRepositoryProvider, applicationScopeProvider);
  }

  public static ClearAllFavoritesUseCase newInstance(
      FavoritesManagementRepository favoritesManagementRepository,
      CoroutineScope applicationScope) {
    return new ClearAllFavoritesUseCase(favoritesManagementRepository, applicationScope);
  }
}
