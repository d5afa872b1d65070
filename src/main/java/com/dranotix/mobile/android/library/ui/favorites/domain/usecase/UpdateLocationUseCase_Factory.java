/*
 * Hands UpdateLocationUseCase objects to Dagger by resolving the stored repository provider on
 * every get and passing the result to newInstance. The constructor is private, so create is the
 * only way to build the factory.
 */
package com.dranotix.mobile.android.library.ui.favorites.domain.usecase;

import com.dranotix.mobile.android.library.ui.favorites.domain.FavoritesManagementRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpdateLocationUseCase_Factory implements Factory<UpdateLocationUseCase> {
  private final Provider<FavoritesManagementRepository> repositoryProvider;

  private UpdateLocationUseCase_Factory(
      Provider<FavoritesManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateLocationUseCase get() {
    // There is no caching, so each call yields a distinct use case.
    return newInstance(repositoryProvider.get());
  }

  public static UpdateLocationUseCase_Factory create(
      Provider<FavoritesManagementRepository> repositoryProvider) {
    return new UpdateLocationUseCase_Factory(repositoryProvider);
  }

  public static UpdateLocationUseCase newInstance(FavoritesManagementRepository repository) {
    return new UpdateLocationUseCase(repository);
  }
}
