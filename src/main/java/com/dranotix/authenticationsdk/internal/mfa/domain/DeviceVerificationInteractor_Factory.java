/*
 * Builds DeviceVerificationInteractor objects for Dagger from a single MFATokenSaverRepository
 * dependency. create stores the Provider for that repository, and get resolves it and passes the
 * result to newInstance, which is just the constructor call. Nothing is resolved until get runs,
 * so building the factory itself never touches the repository.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain;

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
  "WeakerAccess",
        "deprecation",
  "TypeParameterUnusedInFormals",
  "SameNameButDifferent"
})
public final class DeviceVerificationInteractor_Factory implements Factory<DeviceVerificationInteractor> {
  private final Provider<MFATokenSaverRepository> mfaTokenSaverRepositoryProvider;
  private DeviceVerificationInteractor_Factory(
      Provider<MFATokenSaverRepository> mfaTokenSaverRepositoryProvider) {
    this.mfaTokenSaverRepositoryProvider = mfaTokenSaverRepositoryProvider;
  }

  @Override
  public DeviceVerificationInteractor get() {
    // The repository is pulled from the provider on every get, so whether interactors share one
    // repository depends on how that provider is scoped.
    return newInstance(mfaTokenSaverRepositoryProvider.get());
  }

  public static DeviceVerificationInteractor_Factory create(
      Provider<MFATokenSaverRepository> mfaTokenSaverRepositoryProvider) {
    return new DeviceVerificationInteractor_Factory(mfaTokenSaverRepositoryProvider);
  }

  public static DeviceVerificationInteractor newInstance(MFATokenSaverRepository mfaTokenSaverRepository) {
    return new DeviceVerificationInteractor(mfaTokenSaverRepository);
  }
}
