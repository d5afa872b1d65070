/*
 * Builds LocationChangeViewModel instances for Dagger. The object holds three providers, and each
 * get call asks every provider for a value and passes the three values to newInstance, which calls
 * the view model constructor. The constructor is private, so create is the only way to obtain a
 * factory. newInstance lets a caller that already holds the three dependencies build the view
 * model without wrapping them in providers.
 */
package com.dranotix.mobile.feature.location.ui.viewmodel;

import com.dranotix.mobile.feature.location.domain.repository.CitiesRepository;
import com.dranotix.mobile.feature.location.domain.repository.LocationSearchHistoryRepository;
import com.dranotix.mobile.feature.location.domain.usecase.MarketSearchUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A creation functor for instances of {@link LocationChangeViewModel}.
 */
public final class LocationChangeViewModel_Factory implements Factory<LocationChangeViewModel> {
  private final Provider<MarketSearchUseCase> marketSearchUseCaseProvider;

  private final Provider<CitiesRepository> citiesRepositoryProvider;

  private final Provider<LocationSearchHistoryRepository> locationSearchHistoryRepositoryProvider;

  /**
   * Keeps the providers themselves rather than their values, so nothing is resolved until get
   * runs.
   */
  private LocationChangeViewModel_Factory(
      Provider<MarketSearchUseCase> marketSearchUseCaseProvider,
      Provider<CitiesRepository> citiesRepositoryProvider,
      Provider<LocationSearchHistoryRepository> locationSearchHistoryRepositoryProvider) {
    this.marketSearchUseCaseProvider = marketSearchUseCaseProvider;
    this.citiesRepositoryProvider = citiesRepositoryProvider;
    this.locationSearchHistoryRepositoryProvider = locationSearchHistoryRepositoryProvider;
  }

  @Override
  public LocationChangeViewModel get() {
    // Nothing is cached here. Every call queries the providers again in constructor-parameter
    // order and returns a new view model.
    return newInstance(marketSearchUseCaseProvider.get(), citiesRepositoryProvider.get(), locationSearchHistoryRepositoryProvider.get());
  }

  public static LocationChangeViewModel_Factory create(
      Provider<MarketSearchUseCase> marketSearchUseCaseProvider,
      Provider<CitiesRepository> citiesRepositoryProvider,
      Provider<LocationSearchHistoryRepository> locationSearchHistoryRepositoryProvider) {
    return new LocationChangeViewModel_Factory(marketSearchUseCaseProvider, citiesRepositoryProvider, locationSearchHistoryRepositoryProvider);
  }

  /**
   * This method is static, so it needs no factory instance and no providers, only ready-made
   * dependencies.
   */
  public static LocationChangeViewModel newInstance(MarketSearchUseCase marketSearchUseCase,
      CitiesRepository citiesRepository,
      LocationSearchHistoryRepository locationSearchHistoryRepository) {
    return new LocationChangeViewModel(marketSearchUseCase, citiesRepository, locationSearchHistoryRepository);
  }
}
