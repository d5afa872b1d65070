/*
 * Supplies SportXRViewModel.Factory objects built from the same two dependencies as the view model
 * itself, a SportXRUrlBuilder and a SportXRTokenFetcher. get() resolves both providers and passes
 * them to newInstance, which constructs a new SportXRViewModel.Factory, the type that
 * SportXRLoginScreen receives through its members injector.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation;

import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SportXRViewModel_Factory_Factory implements Factory<SportXRViewModel.Factory> {
  private final Provider<SportXRUrlBuilder> sportXRUrlBuilderProvider;

  private final Provider<SportXRTokenFetcher> tokenFetcherProvider;

  private SportXRViewModel_Factory_Factory(Provider<SportXRUrlBuilder> sportXRUrlBuilderProvider,
      Provider<SportXRTokenFetcher> tokenFetcherProvider) {
    this.sportXRUrlBuilderProvider = sportXRUrlBuilderProvider;
    this.tokenFetcherProvider = tokenFetcherProvider;
  }

  @Override
  public SportXRViewModel.Factory get() {
    // Dependencies are read here once per Factory built and handed to its constructor; any view
    // models that Factory later creates are not built by this class.
    return newInstance(sportXRUrlBuilderProvider.get(), tokenFetcherProvider.get());
  }

  public static SportXRViewModel_Factory_Factory create(
      Provider<SportXRUrlBuilder> sportXRUrlBuilderProvider,
      Provider<SportXRTokenFetcher> tokenFetcherProvider) {
    return new SportXRViewModel_Factory_Factory(sportXRUrlBuilderProvider, tokenFetcherProvider);
  }

  public static SportXRViewModel.Factory newInstance(SportXRUrlBuilder sportXRUrlBuilder,
      SportXRTokenFetcher tokenFetcher) {
    return new SportXRViewModel.Factory(sportXRUrlBuilder, tokenFetcher);
  }
}
