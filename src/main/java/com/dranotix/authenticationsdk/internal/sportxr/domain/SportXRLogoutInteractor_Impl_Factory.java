/*
 * Produces SportXRLogoutInteractor.Impl objects: the factory keeps the SportXRLogoutRepository
 * provider given to create(), and get() resolves it and constructs a new Impl through newInstance.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SportXRLogoutInteractor_Impl_Factory implements Factory<SportXRLogoutInteractor.Impl> {
  private final Provider<SportXRLogoutRepository> repositoryProvider;

  private SportXRLogoutInteractor_Impl_Factory(
      Provider<SportXRLogoutRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SportXRLogoutInteractor.Impl get() {
    return newInstance(repositoryProvider.get());
  }

  public static SportXRLogoutInteractor_Impl_Factory create(
      Provider<SportXRLogoutRepository> repositoryProvider) {
    return new SportXRLogoutInteractor_Impl_Factory(repositoryProvider);
  }

  /**
   * Direct construction path that skips the provider for callers that already hold a repository;
   * get() also routes through it, so both paths build the Impl the same way.
   */
  public static SportXRLogoutInteractor.Impl newInstance(SportXRLogoutRepository repository) {
    return new SportXRLogoutInteractor.Impl(repository);
  }
}
