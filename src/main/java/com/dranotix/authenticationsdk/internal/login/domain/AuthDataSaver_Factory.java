/*
 * Creates AuthDataSaver objects with the same shape as the deleter factory: an AuthRepository and
 * a consumer key string, both pulled from their providers on each get.
 */
package com.dranotix.authenticationsdk.internal.login.domain;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthDataSaver_Factory implements Factory<AuthDataSaver> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<String> consumerKeyProvider;

  private AuthDataSaver_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<String> consumerKeyProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public AuthDataSaver get() {
    return newInstance(authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static AuthDataSaver_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<String> consumerKeyProvider) {
    return new AuthDataSaver_Factory(authRepositoryProvider, consumerKeyProvider);
  }

  /**
   * Usable without a factory when both values are already at hand. Every call returns a new
   * AuthDataSaver, so callers that need one shared saver must keep the result themselves.
   */
  public static AuthDataSaver newInstance(AuthRepository authRepository, String consumerKey) {
    return new AuthDataSaver(authRepository, consumerKey);
  }
}
