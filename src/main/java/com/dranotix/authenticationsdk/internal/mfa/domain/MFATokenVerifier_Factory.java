/*
 * Builds MFATokenVerifier objects for Dagger from two dependencies, an MFAVerificationRepository
 * and an AuthRepository. create stores one Provider for each, and get resolves both on every call
 * and hands them to newInstance, which calls the constructor. The two values pass through in the
 * same positional order at every step.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
  "WeakerAccess",
        "deprecation",
  "TypeParameterUnusedInFormals",
  "SameNameButDifferent"
})
public final class MFATokenVerifier_Factory implements Factory<MFATokenVerifier> {
  private final Provider<MFAVerificationRepository> verificationRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private MFATokenVerifier_Factory(
      Provider<MFAVerificationRepository> verificationRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.verificationRepositoryProvider = verificationRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public MFATokenVerifier get() {
    // The verification repository is resolved before the auth repository, and the arguments must
    // stay in this order because newInstance and the constructor take them in exactly this
    // sequence.
    return newInstance(verificationRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static MFATokenVerifier_Factory create(
      Provider<MFAVerificationRepository> verificationRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new MFATokenVerifier_Factory(verificationRepositoryProvider, authRepositoryProvider);
  }

  // Passes the arguments straight to the constructor, so tests can build a verifier with chosen
  // repositories without going through Dagger.
  public static MFATokenVerifier newInstance(MFAVerificationRepository verificationRepository,
      AuthRepository authRepository) {
    return new MFATokenVerifier(verificationRepository, authRepository);
  }
}
