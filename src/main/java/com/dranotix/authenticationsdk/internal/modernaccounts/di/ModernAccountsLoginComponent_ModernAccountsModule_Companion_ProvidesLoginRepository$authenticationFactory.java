/*
 * Supplies ModernAccountsLoginRepository.Service by passing a Retrofit instance to
 * ModernAccountsModule.Companion. The Retrofit Provider is held unread until get(), which fetches
 * one and hands it to the static method. That method returns the companion's result only when it
 * is not null.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authenticationFactory implements Factory<ModernAccountsLoginRepository.Service> {
  /**
   * Read only inside get(), never in the constructor or in create().
   */
  private final Provider<Retrofit> retrofitProvider;

  private ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authenticationFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ModernAccountsLoginRepository.Service get() {
    // Each call pulls a Retrofit from the provider and asks the companion for a service again;
    // this factory caches nothing.
    return providesLoginRepository$authentication(retrofitProvider.get());
  }

  /**
   * The only way to build the factory, since the constructor is private; each call returns a new
   * factory.
   */
  public static ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authenticationFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authenticationFactory(retrofitProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the companion returns null for the
   * given Retrofit.
   */
  public static ModernAccountsLoginRepository.Service providesLoginRepository$authentication(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ModernAccountsLoginComponent.ModernAccountsModule.Companion.providesLoginRepository$authentication(retrofit));
  }
}
