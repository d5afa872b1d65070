/*
 * Assembles HomeViewModel from twelve dependencies, each held as its own provider: three use
 * cases, the favorites preference, favorites content and shared components, the market, location
 * and authentication repositories, and the home screen's mapper, click handler and UI builder.
 * create stores the providers, and get resolves all twelve each time it is called and passes them
 * to newInstance, which invokes the constructor. The last three dependencies have their own
 * factories in the same package. So one get here can build a mapper, a click handler that needs a
 * mapper of its own, and a builder.
 */
package com.dranotix.mobile.feature.home.ui;

import com.dranotix.android.shared.domain.ContentFromFavoritesRepository;
import com.dranotix.android.shared.preferences.FavoriteSharedPreference;
import com.dranotix.android.shared.viewmodels.FavoritesSharedComponents;
import com.dranotix.mobile.core.domain.respository.AuthenticationRepository;
import com.dranotix.mobile.core.domain.respository.LocationRepository;
import com.dranotix.mobile.core.domain.respository.MarketChangeRepository;
import com.dranotix.mobile.core.domain.usecase.GetArtistsByCategoryUseCase;
import com.dranotix.mobile.core.domain.usecase.PresaleEventsUseCase;
import com.dranotix.mobile.core.domain.usecase.RecommendationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  // Fields follow the constructor's parameter order, which get relies on when it passes values by
  // position.
  private final Provider<RecommendationsUseCase> recommendationsUseCaseProvider;

  private final Provider<PresaleEventsUseCase> presaleEventsUseCaseProvider;

  private final Provider<GetArtistsByCategoryUseCase> getArtistsByCategoryUseCaseProvider;

  private final Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider;

  private final Provider<ContentFromFavoritesRepository> contentFromFavoritesRepositoryProvider;

  private final Provider<FavoritesSharedComponents> favoritesSharedComponentsProvider;

  private final Provider<MarketChangeRepository> marketChangeRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  // mapperProvider is resolved once per view model here, apart from any mapper provider used for
  // HomeClickHandler. Whether both receive the same HomeUiDataMapper depends on what the providers
  // return on repeated get calls.
  private final Provider<HomeUiDataMapper> mapperProvider;

  private final Provider<HomeClickHandler> clickHandlerProvider;

  private final Provider<HomeUiBuilder> uiBuilderProvider;

  // Private so that callers go through create; the parameter list mirrors create and newInstance
  // exactly.
  private HomeViewModel_Factory(Provider<RecommendationsUseCase> recommendationsUseCaseProvider,
      Provider<PresaleEventsUseCase> presaleEventsUseCaseProvider,
      Provider<GetArtistsByCategoryUseCase> getArtistsByCategoryUseCaseProvider,
      Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider,
      Provider<ContentFromFavoritesRepository> contentFromFavoritesRepositoryProvider,
      Provider<FavoritesSharedComponents> favoritesSharedComponentsProvider,
      Provider<MarketChangeRepository> marketChangeRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<HomeUiDataMapper> mapperProvider, Provider<HomeClickHandler> clickHandlerProvider,
      Provider<HomeUiBuilder> uiBuilderProvider) {
    this.recommendationsUseCaseProvider = recommendationsUseCaseProvider;
    this.presaleEventsUseCaseProvider = presaleEventsUseCaseProvider;
    this.getArtistsByCategoryUseCaseProvider = getArtistsByCategoryUseCaseProvider;
    this.favoriteSharedPreferenceProvider = favoriteSharedPreferenceProvider;
    this.contentFromFavoritesRepositoryProvider = contentFromFavoritesRepositoryProvider;
    this.favoritesSharedComponentsProvider = favoritesSharedComponentsProvider;
    this.marketChangeRepositoryProvider = marketChangeRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.mapperProvider = mapperProvider;
    this.clickHandlerProvider = clickHandlerProvider;
    this.uiBuilderProvider = uiBuilderProvider;
  }

  @Override
  public HomeViewModel get() {
    // Resolves providers from first to last and constructs a new HomeViewModel per call. If any
    // provider throws, the values already resolved are discarded and nothing is built. With twelve
    // dependencies, one call makes twelve provider lookups, plus any nested lookups the mapper,
    // click handler and builder providers make.
    return newInstance(recommendationsUseCaseProvider.get(), presaleEventsUseCaseProvider.get(), getArtistsByCategoryUseCaseProvider.get(), favoriteSharedPreferenceProvider.get(), contentFromFavoritesRepositoryProvider.get(), favoritesSharedComponentsProvider.get(), marketChangeRepositoryProvider.get(), locationRepositoryProvider.get(), authenticationRepositoryProvider.get(), mapperProvider.get(), clickHandlerProvider.get(), uiBuilderProvider.get());
  }

  // Static entry point for wiring that keeps the providers without resolving any of them, so
  // dependencies are only created when get is called.
  public static HomeViewModel_Factory create(
      Provider<RecommendationsUseCase> recommendationsUseCaseProvider,
      Provider<PresaleEventsUseCase> presaleEventsUseCaseProvider,
      Provider<GetArtistsByCategoryUseCase> getArtistsByCategoryUseCaseProvider,
      Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider,
      Provider<ContentFromFavoritesRepository> contentFromFavoritesRepositoryProvider,
      Provider<FavoritesSharedComponents> favoritesSharedComponentsProvider,
      Provider<MarketChangeRepository> marketChangeRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<HomeUiDataMapper> mapperProvider, Provider<HomeClickHandler> clickHandlerProvider,
      Provider<HomeUiBuilder> uiBuilderProvider) {
    return new HomeViewModel_Factory(recommendationsUseCaseProvider, presaleEventsUseCaseProvider, getArtistsByCategoryUseCaseProvider, favoriteSharedPreferenceProvider, contentFromFavoritesRepositoryProvider, favoritesSharedComponentsProvider, marketChangeRepositoryProvider, locationRepositoryProvider, authenticationRepositoryProvider, mapperProvider, clickHandlerProvider, uiBuilderProvider);
  }

  // Calls the constructor directly with values already built. All twelve parameter types are
  // distinct, so a reordered argument is a compile error rather than a silent mix-up. Adding a
  // constructor parameter needs matching changes here, in get, in create and in the private
  // constructor.
  public static HomeViewModel newInstance(RecommendationsUseCase recommendationsUseCase,
      PresaleEventsUseCase presaleEventsUseCase, GetArtistsByCategoryUseCase getArtistsByCategoryUseCase,
      FavoriteSharedPreference favoriteSharedPreference,
      ContentFromFavoritesRepository contentFromFavoritesRepository,
      FavoritesSharedComponents favoritesSharedComponents,
      MarketChangeRepository marketChangeRepository, LocationRepository locationRepository,
      AuthenticationRepository authenticationRepository, HomeUiDataMapper mapper,
      HomeClickHandler clickHandler, HomeUiBuilder uiBuilder) {
    return new HomeViewModel(recommendationsUseCase, presaleEventsUseCase, getArtistsByCategoryUseCase, favoriteSharedPreference, contentFromFavoritesRepository, favoritesSharedComponents, marketChangeRepository, locationRepository, authenticationRepository, mapper, clickHandler, uiBuilder);
  }
}
