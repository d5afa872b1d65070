/*
 * Supplies ModernAccountsLogoutRepository.Service for the logout component from a Retrofit
 * instance, through LogoutModule.Companion. get() fetches a Retrofit from the stored Provider and
 * passes it to the static method, which calls the companion and rejects a null service.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authenticationFactory implements Factory<ModernAccountsLogoutRepository.Service> {
  /**
   * Not read when the factory is built; only get() asks it for a Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  private ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authenticationFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ModernAccountsLogoutRepository.Service get() {
    // Asks the provider and the companion again on every call, so this factory caches nothing.
    return providesLogoutRepository$authentication(retrofitProvider.get());
  }

  /**
   * Each call wraps the given provider in a new factory, because the constructor is private.
   */
  public static ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authenticationFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authenticationFactory(retrofitProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the companion yields null for this
   * Retrofit.
   */
  public static ModernAccountsLogoutRepository.Service providesLogoutRepository$authentication(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ModernAccountsLogoutComponent.LogoutModule.Companion.providesLogoutRepository$authentication(retrofit));
  }
}
