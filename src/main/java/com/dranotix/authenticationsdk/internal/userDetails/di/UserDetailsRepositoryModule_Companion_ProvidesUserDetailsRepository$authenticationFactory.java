/*
 * Supplies UserDetailsRepository.Service by passing a Retrofit instance to
 * UserDetailsRepositoryModule.Companion. get() fetches a Retrofit from the stored Provider when
 * called and hands it to the static method, which returns the companion's service after a null
 * check.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di;

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authenticationFactory implements Factory<UserDetailsRepository.Service> {
  /**
   * Only get() reads this provider; building the factory does not touch it.
   */
  private final Provider<Retrofit> retrofitProvider;

  private UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authenticationFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserDetailsRepository.Service get() {
    // Calls the provider and the companion anew each time; this factory caches nothing.
    return providesUserDetailsRepository$authentication(retrofitProvider.get());
  }

  /**
   * Each call creates a new factory around the given provider, because the constructor is private.
   */
  public static UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authenticationFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authenticationFactory(retrofitProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the companion returns null for this
   * Retrofit.
   */
  public static UserDetailsRepository.Service providesUserDetailsRepository$authentication(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(UserDetailsRepositoryModule.Companion.providesUserDetailsRepository$authentication(retrofit));
  }
}
