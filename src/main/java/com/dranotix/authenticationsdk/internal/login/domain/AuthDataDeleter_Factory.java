/*
 * Creates AuthDataDeleter objects from a repository provider and a consumer key provider. Both are
 * read afresh on every get and passed to newInstance, repository first.
 */
package com.dranotix.authenticationsdk.internal.login.domain;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthDataDeleter_Factory implements Factory<AuthDataDeleter> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<String> consumerKeyProvider;

  private AuthDataDeleter_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<String> consumerKeyProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public AuthDataDeleter get() {
    return newInstance(authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory. It stores the
   * providers without calling them, so no dependency is resolved until get runs.
   */
  public static AuthDataDeleter_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<String> consumerKeyProvider) {
    return new AuthDataDeleter_Factory(authRepositoryProvider, consumerKeyProvider);
  }

  public static AuthDataDeleter newInstance(AuthRepository authRepository, String consumerKey) {
    return new AuthDataDeleter(authRepository, consumerKey);
  }
}
