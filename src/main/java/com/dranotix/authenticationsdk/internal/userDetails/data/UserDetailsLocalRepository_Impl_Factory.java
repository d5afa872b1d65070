/*
 * Builds UserDetailsLocalRepository.Impl objects for Dagger: create wraps a Context provider, and
 * each get call asks that provider for a context and passes it to newInstance, which calls the
 * constructor.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserDetailsLocalRepository_Impl_Factory implements Factory<UserDetailsLocalRepository.Impl> {
  private final Provider<Context> applicationContextProvider;

  private UserDetailsLocalRepository_Impl_Factory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UserDetailsLocalRepository.Impl get() {
    // The context is fetched when get runs, not when the factory is made, so each instance gets
    // whatever the provider supplies at that moment.
    return newInstance(applicationContextProvider.get());
  }

  public static UserDetailsLocalRepository_Impl_Factory create(
      Provider<Context> applicationContextProvider) {
    return new UserDetailsLocalRepository_Impl_Factory(applicationContextProvider);
  }

  public static UserDetailsLocalRepository.Impl newInstance(Context applicationContext) {
    return new UserDetailsLocalRepository.Impl(applicationContext);
  }
}
