/*
 * Supplies ModernAccountsTokenRefreshRepository.Service for the token-refresh component by passing
 * a Retrofit to TokenRefreshModule.Companion. get() takes a Retrofit from the stored Provider at
 * call time and hands it to the static method. That method returns the companion's service only
 * after a null check, so the component never receives a null service from here.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authenticationFactory implements Factory<ModernAccountsTokenRefreshRepository.Service> {
  /**
   * Read only in get(), so a Retrofit is fetched on demand and not when the factory is created.
   */
  private final Provider<Retrofit> retrofitProvider;

  private ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authenticationFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ModernAccountsTokenRefreshRepository.Service get() {
    // Fetches a Retrofit and asks the companion for a service on each call; nothing is cached in
    // this factory.
    return providesRefreshRepository$authentication(retrofitProvider.get());
  }

  /**
   * The constructor is private, so callers build the factory here; each call returns a new
   * factory.
   */
  public static ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authenticationFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authenticationFactory(retrofitProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the companion returns null for the
   * given Retrofit.
   */
  public static ModernAccountsTokenRefreshRepository.Service providesRefreshRepository$authentication(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ModernAccountsTokenRefreshComponent.TokenRefreshModule.Companion.providesRefreshRepository$authentication(retrofit));
  }
}
