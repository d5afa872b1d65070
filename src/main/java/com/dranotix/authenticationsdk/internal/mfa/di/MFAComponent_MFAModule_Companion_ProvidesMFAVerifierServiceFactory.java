/*
 * Turns a Retrofit instance into MFAVerificationRepository.Service by delegating to the MFA
 * module's companion method. get fetches the Retrofit from its provider on every call, so each
 * call asks the module again.
 */
package com.dranotix.authenticationsdk.internal.mfa.di;

import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory implements Factory<MFAVerificationRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  private MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MFAVerificationRepository.Service get() {
    return providesMFAVerifierService(retrofitProvider.get());
  }

  public static MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory(retrofitProvider);
  }

  public static MFAVerificationRepository.Service providesMFAVerifierService(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null service fails here rather than at its first use.
    return Preconditions.checkNotNullFromProvides(MFAComponent.MFAModule.Companion.providesMFAVerifierService(retrofit));
  }
}
