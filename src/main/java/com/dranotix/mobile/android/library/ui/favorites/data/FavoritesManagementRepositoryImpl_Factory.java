/*
 * Builds FavoritesManagementRepositoryImpl for Dagger from seven providers: a Context, a
 * DeleteUserFavoriteUseCase, a DiscoveryService, a FavoriteSharedPreference, the attraction and
 * venue DAOs and a CoroutineDispatcher. create stores the providers in a new factory through the
 * private constructor. On each call, get resolves all seven in a fixed order and passes them to
 * newInstance, which forwards them to the repository's constructor.
 */
package com.dranotix.mobile.android.library.ui.favorites.data;

import android.content.Context;

import com.dranotix.android.shared.preferences.FavoriteSharedPreference;
import com.dranotix.mobile.android.library.ui.favorites.data.remote.DiscoveryService;
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionDao;
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryVenueDao;
import com.dranotix.mobile.foryou.usecase.userfavorite.DeleteUserFavoriteUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FavoritesManagementRepositoryImpl_Factory implements Factory<FavoritesManagementRepositoryImpl> {
  /**
   * Each field holds one provider, fixed at construction; none is read until get runs, so building
   * the factory creates no dependency.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DeleteUserFavoriteUseCase> deleteFavoriteUseCaseProvider;

  private final Provider<DiscoveryService> discoveryServiceProvider;

  private final Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider;

  private final Provider<DiscoveryAttractionDao> attractionDaoProvider;

  private final Provider<DiscoveryVenueDao> venueDaoProvider;

  /**
   * Supplies whichever CoroutineDispatcher the graph binds; the factory does not choose one
   * itself.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private FavoritesManagementRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<DeleteUserFavoriteUseCase> deleteFavoriteUseCaseProvider,
      Provider<DiscoveryService> discoveryServiceProvider,
      Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider,
      Provider<DiscoveryAttractionDao> attractionDaoProvider,
      Provider<DiscoveryVenueDao> venueDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.deleteFavoriteUseCaseProvider = deleteFavoriteUseCaseProvider;
    this.discoveryServiceProvider = discoveryServiceProvider;
    this.favoriteSharedPreferenceProvider = favoriteSharedPreferenceProvider;
    this.attractionDaoProvider = attractionDaoProvider;
    this.venueDaoProvider = venueDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FavoritesManagementRepositoryImpl get() {
    // Reads the providers left to right in constructor order; a provider that throws ends the call
    // before any repository is built.
    return newInstance(contextProvider.get(), deleteFavoriteUseCaseProvider.get(), discoveryServiceProvider.get(), favoriteSharedPreferenceProvider.get(), attractionDaoProvider.get(), venueDaoProvider.get(), dispatcherProvider.get());
  }

  /**
   * Passes the seven providers straight to the private constructor in the same order; no provider
   * is checked or resolved here.
   */
  public static FavoritesManagementRepositoryImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<DeleteUserFavoriteUseCase> deleteFavoriteUseCaseProvider,
      Provider<DiscoveryService> discoveryServiceProvider,
      Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider,
      Provider<DiscoveryAttractionDao> attractionDaoProvider,
      Provider<DiscoveryVenueDao> venueDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FavoritesManagementRepositoryImpl_Factory(contextProvider, deleteFavoriteUseCaseProvider, discoveryServiceProvider, favoriteSharedPreferenceProvider, attractionDaoProvider, venueDaoProvider, dispatcherProvider);
  }

  /**
   * Builds a repository directly from ready values without providers; get uses it, and it can also
   * be called with hand-made dependencies, for example test fakes.
   */
  public static FavoritesManagementRepositoryImpl newInstance(Context context,
      DeleteUserFavoriteUseCase deleteFavoriteUseCase, DiscoveryService discoveryService,
      FavoriteSharedPreference favoriteSharedPreference, DiscoveryAttractionDao attractionDao,
      DiscoveryVenueDao venueDao, CoroutineDispatcher dispatcher) {
    return new FavoritesManagementRepositoryImpl(context, deleteFavoriteUseCase, discoveryService, favoriteSharedPreference, attractionDao, venueDao, dispatcher);
  }
}
