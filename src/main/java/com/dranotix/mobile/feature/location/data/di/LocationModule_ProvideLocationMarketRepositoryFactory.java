/*
 * Holds no state and cannot be instantiated; the component passes the module instance and four
 * dependencies to the single static method.
 */
package com.dranotix.mobile.feature.location.data.di;

import android.content.Context;
import com.dranotix.mobile.feature.location.data.remote.LocationMarketApiService;
import com.dranotix.mobile.feature.location.domain.repository.CitiesRepository;
import com.dranotix.mobile.feature.location.domain.repository.LocationMarketRepository;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;

/**
 * Dagger factory for LocationModule.provideLocationMarketRepository, in the form Dagger generates; the component
 * calls its static method.
 */
public final class LocationModule_ProvideLocationMarketRepositoryFactory {

  private LocationModule_ProvideLocationMarketRepositoryFactory() {
  }

  /**
   * The arguments go to the module in the order received: context, cities repository, API service,
   * dispatcher. A null result from the module becomes a NullPointerException rather than reaching
   * the component's graph.
   */
  public static LocationMarketRepository provideLocationMarketRepository(LocationModule instance, Context context, CitiesRepository citiesRepository, LocationMarketApiService locationMarketApiService, CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationMarketRepository(context, citiesRepository, locationMarketApiService, ioDispatcher));
  }
}
