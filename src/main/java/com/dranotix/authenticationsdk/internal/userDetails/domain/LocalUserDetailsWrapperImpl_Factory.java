/*
 * Supplies LocalUserDetailsWrapperImpl instances to Dagger. On each get call it takes a
 * UserDetailsLocalRepository.Impl from its provider and wraps it through newInstance, which calls
 * the constructor.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain;

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocalUserDetailsWrapperImpl_Factory implements Factory<LocalUserDetailsWrapperImpl> {
  /**
   * Asks for the concrete Impl, the type that UserDetailsLocalRepository_Impl_Factory produces,
   * rather than the UserDetailsLocalRepository interface.
   */
  private final Provider<UserDetailsLocalRepository.Impl> repositoryProvider;

  private LocalUserDetailsWrapperImpl_Factory(
      Provider<UserDetailsLocalRepository.Impl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LocalUserDetailsWrapperImpl get() {
    // Because the provider is read here rather than in the constructor, no repository is obtained
    // until the wrapper is actually requested.
    return newInstance(repositoryProvider.get());
  }

  public static LocalUserDetailsWrapperImpl_Factory create(
      Provider<UserDetailsLocalRepository.Impl> repositoryProvider) {
    return new LocalUserDetailsWrapperImpl_Factory(repositoryProvider);
  }

  public static LocalUserDetailsWrapperImpl newInstance(UserDetailsLocalRepository.Impl repository) {
    return new LocalUserDetailsWrapperImpl(repository);
  }
}
