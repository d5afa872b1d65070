/*
 * Builds SportXRUserDetailsFetcher objects from a UserDetailsRepository, an AuthRepository and an
 * API key string. create() captures three providers, and get() resolves them in that order and
 * forwards the results to newInstance, which constructs a new fetcher per call.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SportXRUserDetailsFetcher_Factory implements Factory<SportXRUserDetailsFetcher> {
  private final Provider<UserDetailsRepository> userDetailsRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * The key arrives as a plain Provider<String>, so any string provider type-checks in this slot,
   * and whatever it returns, including null or an empty string, is passed unchanged to the
   * fetcher.
   */
  private final Provider<String> apiKeyProvider;

  private SportXRUserDetailsFetcher_Factory(
      Provider<UserDetailsRepository> userDetailsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> apiKeyProvider) {
    this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public SportXRUserDetailsFetcher get() {
    // All three providers are read on every call, so a change in what the key provider returns
    // shows up in the next fetcher built.
    return newInstance(userDetailsRepositoryProvider.get(), authRepositoryProvider.get(), apiKeyProvider.get());
  }

  public static SportXRUserDetailsFetcher_Factory create(
      Provider<UserDetailsRepository> userDetailsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> apiKeyProvider) {
    return new SportXRUserDetailsFetcher_Factory(userDetailsRepositoryProvider, authRepositoryProvider, apiKeyProvider);
  }

  public static SportXRUserDetailsFetcher newInstance(UserDetailsRepository userDetailsRepository,
      AuthRepository authRepository, String apiKey) {
    return new SportXRUserDetailsFetcher(userDetailsRepository, authRepository, apiKey);
  }
}
