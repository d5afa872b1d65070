/*
 * Builds SportXRTokenRefresh objects from a SportXRRefreshRepository and an AuthDataSaver.
 * create() stores one provider per dependency; get() resolves the repository first, then the
 * saver, and passes both to newInstance, which constructs a new SportXRTokenRefresh on every call.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SportXRTokenRefresh_Factory implements Factory<SportXRTokenRefresh> {
  private final Provider<SportXRRefreshRepository> repositoryProvider;

  private final Provider<AuthDataSaver> authDataSaverProvider;

  private SportXRTokenRefresh_Factory(Provider<SportXRRefreshRepository> repositoryProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public SportXRTokenRefresh get() {
    return newInstance(repositoryProvider.get(), authDataSaverProvider.get());
  }

  public static SportXRTokenRefresh_Factory create(
      Provider<SportXRRefreshRepository> repositoryProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    return new SportXRTokenRefresh_Factory(repositoryProvider, authDataSaverProvider);
  }

  /**
   * Callers holding ready instances can build a SportXRTokenRefresh through this method without
   * providers; the parameter order mirrors the constructor it forwards to.
   */
  public static SportXRTokenRefresh newInstance(SportXRRefreshRepository repository,
      AuthDataSaver authDataSaver) {
    return new SportXRTokenRefresh(repository, authDataSaver);
  }
}
