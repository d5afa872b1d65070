/*
 * Assembles UserDetailsRepository.UserDetailsRepoImpl from a Service, a HeadersBuilder and a
 * UserDetailsLocalRepository. create only stores their providers. get pulls one value from each,
 * in that order, and hands them to newInstance, which invokes the constructor directly.
 * newInstance also lets a caller build the object from values it already holds, without going
 * through providers.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserDetailsRepository_UserDetailsRepoImpl_Factory implements Factory<UserDetailsRepository.UserDetailsRepoImpl> {
  private final Provider<UserDetailsRepository.Service> serviceProvider;

  private final Provider<HeadersBuilder> headersBuilderProvider;

  /**
   * Typed to the UserDetailsLocalRepository interface, while LocalUserDetailsWrapperImpl_Factory
   * asks for the concrete Impl.
   */
  private final Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider;

  private UserDetailsRepository_UserDetailsRepoImpl_Factory(
      Provider<UserDetailsRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider,
      Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
    this.userDetailsLocalRepositoryProvider = userDetailsLocalRepositoryProvider;
  }

  @Override
  public UserDetailsRepository.UserDetailsRepoImpl get() {
    // The arguments must follow the constructor's order: service, headers builder, then local
    // repository. All three providers are queried again on every get call, and newInstance always
    // calls new, so each call returns a fresh repository object.
    return newInstance(serviceProvider.get(), headersBuilderProvider.get(), userDetailsLocalRepositoryProvider.get());
  }

  public static UserDetailsRepository_UserDetailsRepoImpl_Factory create(
      Provider<UserDetailsRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider,
      Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
    return new UserDetailsRepository_UserDetailsRepoImpl_Factory(serviceProvider, headersBuilderProvider, userDetailsLocalRepositoryProvider);
  }

  public static UserDetailsRepository.UserDetailsRepoImpl newInstance(UserDetailsRepository.Service service,
      HeadersBuilder headersBuilder, UserDetailsLocalRepository userDetailsLocalRepository) {
    return new UserDetailsRepository.UserDetailsRepoImpl(service, headersBuilder, userDetailsLocalRepository);
  }
}
