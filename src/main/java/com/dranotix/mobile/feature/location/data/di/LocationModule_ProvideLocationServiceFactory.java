package com.dranotix.mobile.feature.location.data.di;

import com.dranotix.mobile.feature.location.data.remote.LocationMarketApiService;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;

/**
 * Dagger factory for LocationModule.provideLocationService, in the form Dagger generates; the component
 * calls its static method.
 */
public final class LocationModule_ProvideLocationServiceFactory {

  private LocationModule_ProvideLocationServiceFactory() {
  }

  public static LocationMarketApiService provideLocationService(LocationModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationService(retrofit));
  }
}
