/*
 * Supplies AuthRepository.AuthRepositoryImpl instances from three providers: an application
 * Context and two file-name strings. get reads all three providers on every call and hands the
 * values to newInstance, which is the single place that calls the constructor.
 */
package com.dranotix.authenticationsdk.internal.login.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthRepository_AuthRepositoryImpl_Factory implements Factory<AuthRepository.AuthRepositoryImpl> {
  private final Provider<Context> applicationContextProvider;

  /**
   * This field and the next share the type Provider<String>, so nothing in the types keeps them
   * apart. The encrypted file name must stay first and the plain one second, both here and in
   * every argument list below.
   */
  private final Provider<String> encryptedSharedPrefFileNameProvider;

  private final Provider<String> sharedPrefFileNameProvider;

  private AuthRepository_AuthRepositoryImpl_Factory(
      Provider<Context> applicationContextProvider,
      Provider<String> encryptedSharedPrefFileNameProvider,
      Provider<String> sharedPrefFileNameProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.encryptedSharedPrefFileNameProvider = encryptedSharedPrefFileNameProvider;
    this.sharedPrefFileNameProvider = sharedPrefFileNameProvider;
  }

  @Override
  public AuthRepository.AuthRepositoryImpl get() {
    return newInstance(applicationContextProvider.get(), encryptedSharedPrefFileNameProvider.get(), sharedPrefFileNameProvider.get());
  }

  public static AuthRepository_AuthRepositoryImpl_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<String> encryptedSharedPrefFileNameProvider,
      Provider<String> sharedPrefFileNameProvider) {
    return new AuthRepository_AuthRepositoryImpl_Factory(applicationContextProvider, encryptedSharedPrefFileNameProvider, sharedPrefFileNameProvider);
  }

  public static AuthRepository.AuthRepositoryImpl newInstance(Context applicationContext,
      String encryptedSharedPrefFileName, String sharedPrefFileName) {
    // The parameter order matches the constructor. Swapping the two strings would still compile
    // but would give each name to the other constructor parameter.
    return new AuthRepository.AuthRepositoryImpl(applicationContext, encryptedSharedPrefFileName, sharedPrefFileName);
  }
}
