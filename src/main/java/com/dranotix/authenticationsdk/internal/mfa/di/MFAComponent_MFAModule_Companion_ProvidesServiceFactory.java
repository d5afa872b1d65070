/*
 * Supplies MFATokenRepository.Service the same way the verifier factory supplies its service: the
 * stored Retrofit provider is read on each get and the result is passed to the module's companion
 * method.
 */
package com.dranotix.authenticationsdk.internal.mfa.di;

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class MFAComponent_MFAModule_Companion_ProvidesServiceFactory implements Factory<MFATokenRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  private MFAComponent_MFAModule_Companion_ProvidesServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MFATokenRepository.Service get() {
    return providesService(retrofitProvider.get());
  }

  public static MFAComponent_MFAModule_Companion_ProvidesServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MFAComponent_MFAModule_Companion_ProvidesServiceFactory(retrofitProvider);
  }

  /**
   * Static, so the service can be built from a Retrofit already at hand. A null return from the
   * module becomes a NullPointerException here.
   */
  public static MFATokenRepository.Service providesService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(MFAComponent.MFAModule.Companion.providesService(retrofit));
  }
}
