/*
 * Builds FavoritesEntitiesWithEventsViewModel instances from three providers: a favorites
 * management repository, a delete-favorite use case and a location dialog result. create() only
 * wraps the providers and resolves none of them. get() resolves each provider and forwards the
 * results to newInstance, which calls the view model constructor directly, so no dependency is
 * built until get() runs.
 */
package com.dranotix.mobile.android.library.ui.favorites.details;

import com.dranotix.mobile.android.library.ui.favorites.location.GetLocationDialogResult;
import com.dranotix.mobile.android.library.ui.favorites.management.repository.FavoritesManagementRepository;
import com.dranotix.mobile.foryou.usecase.userfavorite.DeleteUserFavoriteUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesEntitiesWithEventsViewModel_Factory implements Factory<FavoritesEntitiesWithEventsViewModel> {
  private final Provider<FavoritesManagementRepository> favoritesManagementRepositoryProvider;

  private final Provider<DeleteUserFavoriteUseCase> deleteFavoriteUseCaseProvider;

  private final Provider<GetLocationDialogResult> getLocationDialogResultProvider;

  public FavoritesEntitiesWithEventsViewModel_Factory(
      Provider<FavoritesManagementRepository> favoritesManagementRepositoryProvider,
      Provider<DeleteUserFavoriteUseCase> deleteFavoriteUseCaseProvider,
      Provider<GetLocationDialogResult> getLocationDialogResultProvider) {
    this.favoritesManagementRepositoryProvider = favoritesManagementRepositoryProvider;
    this.deleteFavoriteUseCaseProvider = deleteFavoriteUseCaseProvider;
    this.getLocationDialogResultProvider = getLocationDialogResultProvider;
  }

  @Override
  public FavoritesEntitiesWithEventsViewModel get() {
    // The providers are resolved left to right in constructor order, repository first, on every
    // call. Because newInstance uses new, each call returns a distinct view model.
    return newInstance(favoritesManagementRepositoryProvider.get(), deleteFavoriteUseCaseProvider.get(), getLocationDialogResultProvider.get());
  }

  public static FavoritesEntitiesWithEventsViewModel_Factory create(
      Provider<FavoritesManagementRepository> favoritesManagementRepositoryProvider,
      Provider<DeleteUserFavoriteUseCase> deleteFavoriteUseCaseProvider,
      Provider<GetLocationDialogResult> getLocationDialogResultProvider) {
    // This only stores the providers, so a dependency that fails to build shows up later, at
    // get(), not here.
    return new FavoritesEntitiesWithEventsViewModel_Factory(favoritesManagementRepositoryProvider, deleteFavoriteUseCaseProvider, getLocationDialogResultProvider);
  }

  public static FavoritesEntitiesWithEventsViewModel newInstance(
      FavoritesManagementRepository favoritesManagementRepository,
      DeleteUserFavoriteUseCase deleteFavoriteUseCase, GetLocationDialogResult getLocationDialogResult) {
    // The argument order must match the view model constructor: repository, then delete use case,
    // then location dialog result.
    return new FavoritesEntitiesWithEventsViewModel(favoritesManagementRepository, deleteFavoriteUseCase, getLocationDialogResult);
  }
}
