/*
 * Builds FavoritesPagerViewModel instances from four providers, for user favorites, favorite
 * deletion, favorites management and analytics. create only stores the providers, and no provider
 * is asked for a value until get runs. Each get call pulls one value from every provider and hands
 * them to newInstance, which calls the constructor. The argument order in newInstance must match
 * the constructor's parameter order.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager;

import com.dranotix.android.shared.domain.AnalyticRepository;
import com.dranotix.mobile.android.library.ui.favorites.domain.FavoritesManagementRepository;
import com.dranotix.mobile.foryou.usecase.userfavorite.DeleteUserFavoriteUseCase;
import com.dranotix.mobile.foryou.usecase.userfavorite.UserFavorites;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavoritesPagerViewModel_Factory implements Factory<FavoritesPagerViewModel> {
  private final Provider<UserFavorites> userFavoritesProvider;

  private final Provider<DeleteUserFavoriteUseCase> deleteFavoriteUseCaseProvider;

  private final Provider<FavoritesManagementRepository> favoritesManagementRepositoryProvider;

  private final Provider<AnalyticRepository> analyticRepositoryProvider;

  private FavoritesPagerViewModel_Factory(Provider<UserFavorites> userFavoritesProvider,
      Provider<DeleteUserFavoriteUseCase> deleteFavoriteUseCaseProvider,
      Provider<FavoritesManagementRepository> favoritesManagementRepositoryProvider,
      Provider<AnalyticRepository> analyticRepositoryProvider) {
    this.userFavoritesProvider = userFavoritesProvider;
    this.deleteFavoriteUseCaseProvider = deleteFavoriteUseCaseProvider;
    this.favoritesManagementRepositoryProvider = favoritesManagementRepositoryProvider;
    this.analyticRepositoryProvider = analyticRepositoryProvider;
  }

  @Override
  public FavoritesPagerViewModel get() {
    // Each call reads all four providers in field order. Whether the view model receives shared or
    // fresh dependencies depends on how those providers are bound, not on this factory.
    return newInstance(userFavoritesProvider.get(), deleteFavoriteUseCaseProvider.get(), favoritesManagementRepositoryProvider.get(), analyticRepositoryProvider.get());
  }

  /**
   * The constructor is private, so instances come only through here. The providers are stored as
   * given, with no null checks.
   */
  public static FavoritesPagerViewModel_Factory create(
      Provider<UserFavorites> userFavoritesProvider,
      Provider<DeleteUserFavoriteUseCase> deleteFavoriteUseCaseProvider,
      Provider<FavoritesManagementRepository> favoritesManagementRepositoryProvider,
      Provider<AnalyticRepository> analyticRepositoryProvider) {
    return new FavoritesPagerViewModel_Factory(userFavoritesProvider, deleteFavoriteUseCaseProvider, favoritesManagementRepositoryProvider, analyticRepositoryProvider);
  }

  /**
   * Constructs the view model directly from values already in hand, without going through any
   * provider.
   */
  public static FavoritesPagerViewModel newInstance(UserFavorites userFavorites,
      DeleteUserFavoriteUseCase deleteFavoriteUseCase,
      FavoritesManagementRepository favoritesManagementRepository,
      AnalyticRepository analyticRepository) {
    return new FavoritesPagerViewModel(userFavorites, deleteFavoriteUseCase, favoritesManagementRepository, analyticRepository);
  }
}
