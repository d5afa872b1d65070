/*
 * Bridges the component to LocationModule.provideCitiesRepository: it calls the module method with
 * the database and the dispatcher and returns the result.
 */
package com.dranotix.mobile.feature.location.data.di;

import com.dranotix.mobile.feature.location.data.local.LocationDatabase;
import com.dranotix.mobile.feature.location.domain.repository.CitiesRepository;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;

/**
 * Dagger factory for LocationModule.provideCitiesRepository, in the form Dagger generates; the component
 * calls its static method.
 */
public final class LocationModule_ProvideCitiesRepositoryFactory {

  private LocationModule_ProvideCitiesRepositoryFactory() {
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, so this path never yields a null
   * CitiesRepository.
   */
  public static CitiesRepository provideCitiesRepository(LocationModule instance, LocationDatabase locationDatabase, CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideCitiesRepository(locationDatabase, ioDispatcher));
  }
}
