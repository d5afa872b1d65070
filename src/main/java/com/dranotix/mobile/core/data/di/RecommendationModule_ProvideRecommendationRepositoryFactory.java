/*
 * Assembles the RecommendationRepository from four inputs: an Android Context, two
 * RecommendationApiService instances and a CoroutineDispatcher. get() reads each provider in turn
 * and passes the values by position to the static provide method. That method forwards them to
 * RecommendationModule's INSTANCE and throws if the result is null.
 */
package com.dranotix.mobile.core.data.di;

import android.content.Context;

import com.dranotix.mobile.core.data.remote.RecommendationApiService;
import com.dranotix.mobile.core.domain.respository.RecommendationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RecommendationModule_ProvideRecommendationRepositoryFactory implements Factory<RecommendationRepository> {
  private final Provider<Context> contextProvider;

  /**
   * Both service providers have the type RecommendationApiService, so only the field and the
   * argument position tell them apart.
   */
  private final Provider<RecommendationApiService> ursaApiServiceProvider;

  private final Provider<RecommendationApiService> ursa2ApiServiceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private RecommendationModule_ProvideRecommendationRepositoryFactory(
      Provider<Context> contextProvider,
      Provider<RecommendationApiService> ursaApiServiceProvider,
      Provider<RecommendationApiService> ursa2ApiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ursaApiServiceProvider = ursaApiServiceProvider;
    this.ursa2ApiServiceProvider = ursa2ApiServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RecommendationRepository get() {
    // The two services must stay in this order, ursa before ursa2. Swapping them still compiles
    // because the types match, but each service would reach the module in the other's slot.
    return provideRecommendationRepository(contextProvider.get(), ursaApiServiceProvider.get(), ursa2ApiServiceProvider.get(), ioDispatcherProvider.get());
  }

  public static RecommendationModule_ProvideRecommendationRepositoryFactory create(
      Provider<Context> contextProvider,
      Provider<RecommendationApiService> ursaApiServiceProvider,
      Provider<RecommendationApiService> ursa2ApiServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RecommendationModule_ProvideRecommendationRepositoryFactory(contextProvider, ursaApiServiceProvider, ursa2ApiServiceProvider, ioDispatcherProvider);
  }

  /**
   * Static entry point for callers that already hold all four values; the same order rule applies
   * to ursaApiService and ursa2ApiService.
   */
  public static RecommendationRepository provideRecommendationRepository(Context ctx,
      RecommendationApiService ursaApiService, RecommendationApiService ursa2ApiService,
      CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(RecommendationModule.INSTANCE.provideRecommendationRepository(ctx, ursaApiService, ursa2ApiService, ioDispatcher));
  }
}
