/*
 * Produces MFATokenSaverRepository.Impl from an auth repository and a consumer key, resolving both
 * providers on every get and building through newInstance.
 */
package com.dranotix.authenticationsdk.internal.mfa.data;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MFATokenSaverRepository_Impl_Factory implements Factory<MFATokenSaverRepository.Impl> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<String> consumerKeyProvider;

  private MFATokenSaverRepository_Impl_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<String> consumerKeyProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public MFATokenSaverRepository.Impl get() {
    return newInstance(authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static MFATokenSaverRepository_Impl_Factory create(
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    // Stores the providers as given without calling them, so a provider that fails only does so
    // when get first runs.
    return new MFATokenSaverRepository_Impl_Factory(authRepositoryProvider, consumerKeyProvider);
  }

  public static MFATokenSaverRepository.Impl newInstance(AuthRepository authRepository,
      String consumerKey) {
    // Each call builds a separate Impl. The repository argument comes first and the key second,
    // matching the constructor.
    return new MFATokenSaverRepository.Impl(authRepository, consumerKey);
  }
}
