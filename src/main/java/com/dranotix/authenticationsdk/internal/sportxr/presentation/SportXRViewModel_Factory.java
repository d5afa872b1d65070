/*
 * Supplies SportXRViewModel instances directly from a SportXRUrlBuilder and a SportXRTokenFetcher.
 * get() resolves both providers captured by create() and passes them to newInstance, which calls
 * the view model constructor, so every call yields a separate view model.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation;

import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SportXRViewModel_Factory implements Factory<SportXRViewModel> {
  private final Provider<SportXRUrlBuilder> sportXRUrlBuilderProvider;

  private final Provider<SportXRTokenFetcher> tokenFetcherProvider;

  private SportXRViewModel_Factory(Provider<SportXRUrlBuilder> sportXRUrlBuilderProvider,
      Provider<SportXRTokenFetcher> tokenFetcherProvider) {
    this.sportXRUrlBuilderProvider = sportXRUrlBuilderProvider;
    this.tokenFetcherProvider = tokenFetcherProvider;
  }

  @Override
  public SportXRViewModel get() {
    // The URL builder is resolved before the token fetcher, and each call builds a new view model
    // even when the providers return the same dependencies.
    return newInstance(sportXRUrlBuilderProvider.get(), tokenFetcherProvider.get());
  }

  public static SportXRViewModel_Factory create(
      Provider<SportXRUrlBuilder> sportXRUrlBuilderProvider,
      Provider<SportXRTokenFetcher> tokenFetcherProvider) {
    return new SportXRViewModel_Factory(sportXRUrlBuilderProvider, tokenFetcherProvider);
  }

  public static SportXRViewModel newInstance(SportXRUrlBuilder sportXRUrlBuilder,
      SportXRTokenFetcher tokenFetcher) {
    return new SportXRViewModel(sportXRUrlBuilder, tokenFetcher);
  }
}
