/*
 * Builds a ModernAccountsAuthRepository for Dagger from an application Context and two
 * shared-preference file names. create only stores the three providers. Each get() then asks every
 * provider for a value and hands the three to newInstance, whose `new` gives a fresh repository on
 * each call.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModernAccountsAuthRepository_Factory implements Factory<ModernAccountsAuthRepository> {
  private final Provider<Context> applicationContextProvider;

  /**
   * Both file-name providers are Strings, so only their position tells them apart; swapping them
   * in create or in the constructor still compiles.
   */
  private final Provider<String> encryptedSharedPrefFileNameProvider;

  private final Provider<String> sharedPrefFileNameProvider;

  private ModernAccountsAuthRepository_Factory(Provider<Context> applicationContextProvider,
      Provider<String> encryptedSharedPrefFileNameProvider,
      Provider<String> sharedPrefFileNameProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.encryptedSharedPrefFileNameProvider = encryptedSharedPrefFileNameProvider;
    this.sharedPrefFileNameProvider = sharedPrefFileNameProvider;
  }

  @Override
  public ModernAccountsAuthRepository get() {
    // The providers are read in constructor order: context, then encrypted file name, then plain
    // file name.
    return newInstance(applicationContextProvider.get(), encryptedSharedPrefFileNameProvider.get(), sharedPrefFileNameProvider.get());
  }

  public static ModernAccountsAuthRepository_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<String> encryptedSharedPrefFileNameProvider,
      Provider<String> sharedPrefFileNameProvider) {
    return new ModernAccountsAuthRepository_Factory(applicationContextProvider, encryptedSharedPrefFileNameProvider, sharedPrefFileNameProvider);
  }

  /**
   * Builds without providers; newInstance(ctx, "a", "b") passes "a" as the encrypted file name and
   * "b" as the plain one.
   */
  public static ModernAccountsAuthRepository newInstance(Context applicationContext,
      String encryptedSharedPrefFileName, String sharedPrefFileName) {
    return new ModernAccountsAuthRepository(applicationContext, encryptedSharedPrefFileName, sharedPrefFileName);
  }
}
