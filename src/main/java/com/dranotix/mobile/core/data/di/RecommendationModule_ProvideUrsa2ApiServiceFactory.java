/*
 * Builds a RecommendationApiService from a Retrofit instance through
 * RecommendationModule.INSTANCE.provideUrsa2ApiService, fetching the Retrofit from its provider on
 * each get().
 */
package com.dranotix.mobile.core.data.di;

import com.dranotix.mobile.core.data.remote.RecommendationApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class RecommendationModule_ProvideUrsa2ApiServiceFactory implements Factory<RecommendationApiService> {
  /**
   * The binding behind this provider decides which Retrofit arrives here; the module method only
   * sees the object it is given.
   */
  private final Provider<Retrofit> retrofitProvider;

  private RecommendationModule_ProvideUrsa2ApiServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RecommendationApiService get() {
    return provideUrsa2ApiService(retrofitProvider.get());
  }

  public static RecommendationModule_ProvideUrsa2ApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RecommendationModule_ProvideUrsa2ApiServiceFactory(retrofitProvider);
  }

  public static RecommendationApiService provideUrsa2ApiService(Retrofit retrofit) {
    // A null service from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(RecommendationModule.INSTANCE.provideUrsa2ApiService(retrofit));
  }
}
