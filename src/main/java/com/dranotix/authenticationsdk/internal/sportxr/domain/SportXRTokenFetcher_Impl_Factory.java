/*
 * Builds SportXRTokenFetcher.Impl from a SportXRLoginRepository and an AuthDataSaver. The private
 * constructor leaves create() as the only way to obtain the factory; get() then resolves both
 * providers on each call and passes the results to newInstance, which constructs a new Impl.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SportXRTokenFetcher_Impl_Factory implements Factory<SportXRTokenFetcher.Impl> {
  private final Provider<SportXRLoginRepository> repositoryProvider;

  private final Provider<AuthDataSaver> authDataSaverProvider;

  private SportXRTokenFetcher_Impl_Factory(Provider<SportXRLoginRepository> repositoryProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public SportXRTokenFetcher.Impl get() {
    // The repository is resolved before the saver; if either provider throws, no Impl is built and
    // the exception reaches the caller of get().
    return newInstance(repositoryProvider.get(), authDataSaverProvider.get());
  }

  public static SportXRTokenFetcher_Impl_Factory create(
      Provider<SportXRLoginRepository> repositoryProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    return new SportXRTokenFetcher_Impl_Factory(repositoryProvider, authDataSaverProvider);
  }

  public static SportXRTokenFetcher.Impl newInstance(SportXRLoginRepository repository,
      AuthDataSaver authDataSaver) {
    return new SportXRTokenFetcher.Impl(repository, authDataSaver);
  }
}
