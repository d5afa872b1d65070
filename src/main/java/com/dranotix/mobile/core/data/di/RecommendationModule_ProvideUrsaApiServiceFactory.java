/*
 * Produces a RecommendationApiService through provideUrsaApiService: get() takes a Retrofit from
 * retrofitProvider and passes it to RecommendationModule.INSTANCE.
 */
package com.dranotix.mobile.core.data.di;

import com.dranotix.mobile.core.data.remote.RecommendationApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class RecommendationModule_ProvideUrsaApiServiceFactory implements Factory<RecommendationApiService> {
  /**
   * Same type as the provider in the ursa2 service factory, so the binding behind this provider
   * decides which Retrofit the service is built on.
   */
  private final Provider<Retrofit> retrofitProvider;

  private RecommendationModule_ProvideUrsaApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RecommendationApiService get() {
    return provideUrsaApiService(retrofitProvider.get());
  }

  public static RecommendationModule_ProvideUrsaApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RecommendationModule_ProvideUrsaApiServiceFactory(retrofitProvider);
  }

  public static RecommendationApiService provideUrsaApiService(Retrofit retrofit) {
    // A null result from the module fails here with an exception.
    return Preconditions.checkNotNullFromProvides(RecommendationModule.INSTANCE.provideUrsaApiService(retrofit));
  }
}
