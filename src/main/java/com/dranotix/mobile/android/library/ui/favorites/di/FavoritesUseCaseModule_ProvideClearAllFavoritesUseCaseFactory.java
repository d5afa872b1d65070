/*
 * Supplies ClearAllFavoritesUseCase from a favorites repository and a CoroutineScope. Unlike the
 * database factories, it holds no module instance: FavoritesUseCaseModule is reached through its
 * static INSTANCE, and only the two providers are stored. get() resolves the repository, then the
 * scope, and passes both on.
 */
package com.dranotix.mobile.android.library.ui.favorites.di;

import com.dranotix.mobile.android.library.ui.favorites.domain.FavoritesManagementRepository;
import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.ClearAllFavoritesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FavoritesUseCaseModule_ProvideClearAllFavoritesUseCaseFactory implements Factory<ClearAllFavoritesUseCase> {
  private final Provider<FavoritesManagementRepository> repositoryProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private FavoritesUseCaseModule_ProvideClearAllFavoritesUseCaseFactory(
      Provider<FavoritesManagementRepository> repositoryProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public ClearAllFavoritesUseCase get() {
    // Both providers are queried on every call, so each use case built receives whatever
    // repository and scope the bindings yield at that moment.
    return provideClearAllFavoritesUseCase(repositoryProvider.get(), scopeProvider.get());
  }

  public static FavoritesUseCaseModule_ProvideClearAllFavoritesUseCaseFactory create(
      Provider<FavoritesManagementRepository> repositoryProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new FavoritesUseCaseModule_ProvideClearAllFavoritesUseCaseFactory(repositoryProvider, scopeProvider);
  }

  public static ClearAllFavoritesUseCase provideClearAllFavoritesUseCase(
      FavoritesManagementRepository repository, CoroutineScope scope) {
    // A null result from the module becomes a NullPointerException here, so callers never see a
    // null use case.
    return Preconditions.checkNotNullFromProvides(FavoritesUseCaseModule.INSTANCE.provideClearAllFavoritesUseCase(repository, scope));
  }
}
