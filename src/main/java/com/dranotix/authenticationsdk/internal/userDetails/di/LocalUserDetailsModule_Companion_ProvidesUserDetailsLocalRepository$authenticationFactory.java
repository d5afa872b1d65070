/*
 * Supplies UserDetailsLocalRepository from an Android Context through
 * LocalUserDetailsModule.Companion. The Context Provider is stored at construction and read only
 * in get(), which passes the Context to the static method. That method builds the repository
 * through the companion and rejects null.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di;

import android.content.Context;

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authenticationFactory implements Factory<UserDetailsLocalRepository> {
  /**
   * Not read at construction; get() pulls a Context from it on each call.
   */
  private final Provider<Context> applicationContextProvider;

  private LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authenticationFactory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UserDetailsLocalRepository get() {
    // Every call fetches a Context and has the companion build a repository again, since this
    // factory stores no result.
    return providesUserDetailsLocalRepository$authentication(applicationContextProvider.get());
  }

  /**
   * The only way to get a factory, as the constructor is private; each call makes a new one.
   */
  public static LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authenticationFactory create(
      Provider<Context> applicationContextProvider) {
    return new LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authenticationFactory(applicationContextProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the companion returns a null
   * repository.
   */
  public static UserDetailsLocalRepository providesUserDetailsLocalRepository$authentication(
      Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(LocalUserDetailsModule.Companion.providesUserDetailsLocalRepository$authentication(applicationContext));
  }
}
