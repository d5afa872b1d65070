/*
 * Builds FavoritesManagementViewModel instances for Dagger from eleven providers, one for each
 * constructor argument. create stores the providers without calling any of them. Each later get()
 * asks every provider for a value and passes the eleven values, in a fixed order, to newInstance,
 * which calls the view model constructor. The factory holds no state beyond the providers, so two
 * get() calls yield two distinct view models. The dependencies inside them may still be shared if
 * a provider returns the same object each time.
 */
package com.dranotix.mobile.android.library.ui.favorites.details;

import android.content.Context;

import com.dranotix.android.shared.preferences.FavoriteSharedPreference;
import com.dranotix.mobile.android.library.ui.favorites.domain.FavoritesManagementRepository;
import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.FetchFavoritesUseCase;
import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.FilterFavoritesUseCase;
import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.UpdateLocationUseCase;
import com.dranotix.mobile.android.library.ui.favorites.location.GetLocationDialogResult;
import com.dranotix.mobile.android.library.ui.favorites.mapper.PerformersTabMapper;
import com.dranotix.mobile.android.library.ui.favorites.mapper.TeamsTabMapper;
import com.dranotix.mobile.android.library.ui.favorites.mapper.VenuesTabMapper;
import com.dranotix.mobile.core.domain.respository.DiscoveryEventRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavoritesManagementViewModel_Factory implements Factory<FavoritesManagementViewModel> {
  /**
   * Each field keeps a provider rather than a value, so dependencies are looked up on every get()
   * instead of once when the factory is made. All are final and set only in the constructor.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FetchFavoritesUseCase> fetchFavoritesUseCaseProvider;

  private final Provider<FilterFavoritesUseCase> filterFavoritesUseCaseProvider;

  private final Provider<PerformersTabMapper> performersTabMapperProvider;

  private final Provider<TeamsTabMapper> teamsTabMapperProvider;

  private final Provider<VenuesTabMapper> venuesTabMapperProvider;

  private final Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider;

  private final Provider<UpdateLocationUseCase> updateLocationUseCaseProvider;

  private final Provider<FavoritesManagementRepository> favoritesManagementRepositoryProvider;

  private final Provider<GetLocationDialogResult> getLocationDialogResultProvider;

  private final Provider<DiscoveryEventRepository> discoveryEventRepositoryProvider;

  /**
   * Private, so the factory is made only through create. It stores the providers without null
   * checks, so a null provider fails only later, inside get().
   */
  private FavoritesManagementViewModel_Factory(Provider<Context> contextProvider,
      Provider<FetchFavoritesUseCase> fetchFavoritesUseCaseProvider,
      Provider<FilterFavoritesUseCase> filterFavoritesUseCaseProvider,
      Provider<PerformersTabMapper> performersTabMapperProvider,
      Provider<TeamsTabMapper> teamsTabMapperProvider,
      Provider<VenuesTabMapper> venuesTabMapperProvider,
      Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider,
      Provider<UpdateLocationUseCase> updateLocationUseCaseProvider,
      Provider<FavoritesManagementRepository> favoritesManagementRepositoryProvider,
      Provider<GetLocationDialogResult> getLocationDialogResultProvider,
      Provider<DiscoveryEventRepository> discoveryEventRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.fetchFavoritesUseCaseProvider = fetchFavoritesUseCaseProvider;
    this.filterFavoritesUseCaseProvider = filterFavoritesUseCaseProvider;
    this.performersTabMapperProvider = performersTabMapperProvider;
    this.teamsTabMapperProvider = teamsTabMapperProvider;
    this.venuesTabMapperProvider = venuesTabMapperProvider;
    this.favoriteSharedPreferenceProvider = favoriteSharedPreferenceProvider;
    this.updateLocationUseCaseProvider = updateLocationUseCaseProvider;
    this.favoritesManagementRepositoryProvider = favoritesManagementRepositoryProvider;
    this.getLocationDialogResultProvider = getLocationDialogResultProvider;
    this.discoveryEventRepositoryProvider = discoveryEventRepositoryProvider;
  }

  @Override
  public FavoritesManagementViewModel get() {
    // Providers are queried left to right, from the context to the discovery event repository, and
    // this order must match newInstance's parameters. Every argument has a distinct type, so a
    // misordered call fails to compile rather than mixing up dependencies. If any provider throws,
    // no view model is built and the exception propagates out of get().
    return newInstance(contextProvider.get(), fetchFavoritesUseCaseProvider.get(), filterFavoritesUseCaseProvider.get(), performersTabMapperProvider.get(), teamsTabMapperProvider.get(), venuesTabMapperProvider.get(), favoriteSharedPreferenceProvider.get(), updateLocationUseCaseProvider.get(), favoritesManagementRepositoryProvider.get(), getLocationDialogResultProvider.get(), discoveryEventRepositoryProvider.get());
  }

  /**
   * Only wraps the providers. Nothing is resolved here, so making the factory is cheap and the
   * dependency graph is walked only when get() runs.
   */
  public static FavoritesManagementViewModel_Factory create(Provider<Context> contextProvider,
      Provider<FetchFavoritesUseCase> fetchFavoritesUseCaseProvider,
      Provider<FilterFavoritesUseCase> filterFavoritesUseCaseProvider,
      Provider<PerformersTabMapper> performersTabMapperProvider,
      Provider<TeamsTabMapper> teamsTabMapperProvider,
      Provider<VenuesTabMapper> venuesTabMapperProvider,
      Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider,
      Provider<UpdateLocationUseCase> updateLocationUseCaseProvider,
      Provider<FavoritesManagementRepository> favoritesManagementRepositoryProvider,
      Provider<GetLocationDialogResult> getLocationDialogResultProvider,
      Provider<DiscoveryEventRepository> discoveryEventRepositoryProvider) {
    return new FavoritesManagementViewModel_Factory(contextProvider, fetchFavoritesUseCaseProvider, filterFavoritesUseCaseProvider, performersTabMapperProvider, teamsTabMapperProvider, venuesTabMapperProvider, favoriteSharedPreferenceProvider, updateLocationUseCaseProvider, favoritesManagementRepositoryProvider, getLocationDialogResultProvider, discoveryEventRepositoryProvider);
  }

  /**
   * The only place that calls the view model constructor. Arguments pass through unchanged and
   * unchecked, so any change to that constructor's parameters must be mirrored here, in get(), in
   * create and in the provider fields.
   */
  public static FavoritesManagementViewModel newInstance(Context context,
      FetchFavoritesUseCase fetchFavoritesUseCase, FilterFavoritesUseCase filterFavoritesUseCase,
      PerformersTabMapper performersTabMapper, TeamsTabMapper teamsTabMapper,
      VenuesTabMapper venuesTabMapper, FavoriteSharedPreference favoriteSharedPreference,
      UpdateLocationUseCase updateLocationUseCase,
      FavoritesManagementRepository favoritesManagementRepository,
      GetLocationDialogResult getLocationDialogResult,
      DiscoveryEventRepository discoveryEventRepository) {
    return new FavoritesManagementViewModel(context, fetchFavoritesUseCase, filterFavoritesUseCase, performersTabMapper, teamsTabMapper, venuesTabMapper, favoriteSharedPreference, updateLocationUseCase, favoritesManagementRepository, getLocationDialogResult, discoveryEventRepository);
  }
}
