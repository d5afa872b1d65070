/*
 * Creates UserDetailsFetcherImpl from a UserDetailsRepository, an AuthRepository and an API key
 * string. create only stores the three providers, so nothing is resolved until get runs. Each get
 * call reads all three providers and passes the values to newInstance, which calls the
 * constructor.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserDetailsFetcherImpl_Factory implements Factory<UserDetailsFetcherImpl> {
  private final Provider<UserDetailsRepository> userDetailsRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * The key string goes straight to the constructor; no check for null or empty is made at this
   * point.
   */
  private final Provider<String> apiKeyProvider;

  private UserDetailsFetcherImpl_Factory(Provider<UserDetailsRepository> userDetailsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> apiKeyProvider) {
    this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public UserDetailsFetcherImpl get() {
    // The arguments follow the constructor's order: user details repository, auth repository, then
    // API key. Each call yields a new fetcher.
    return newInstance(userDetailsRepositoryProvider.get(), authRepositoryProvider.get(), apiKeyProvider.get());
  }

  public static UserDetailsFetcherImpl_Factory create(
      Provider<UserDetailsRepository> userDetailsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> apiKeyProvider) {
    return new UserDetailsFetcherImpl_Factory(userDetailsRepositoryProvider, authRepositoryProvider, apiKeyProvider);
  }

  public static UserDetailsFetcherImpl newInstance(UserDetailsRepository userDetailsRepository,
      AuthRepository authRepository, String apiKey) {
    return new UserDetailsFetcherImpl(userDetailsRepository, authRepository, apiKey);
  }
}
