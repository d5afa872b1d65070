/*
 * Assembles MFAVerificationRepository.Impl from the auth repository, the verification service, a
 * headers builder, the local user details repository and a unique id string. The order differs
 * from the token repository factory in the same package: here the repository comes before the
 * service and the string is last. get pulls every provider once per call, left to right, and
 * passes the values to newInstance. Each call therefore yields a new Impl built from whatever the
 * providers return at that moment.
 */
package com.dranotix.authenticationsdk.internal.mfa.data;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MFAVerificationRepository_Impl_Factory implements Factory<MFAVerificationRepository.Impl> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<MFAVerificationRepository.Service> serviceProvider;

  private final Provider<HeadersBuilder> headersBuilderProvider;

  private final Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider;

  /**
   * The sole String dependency. It sits fifth in every parameter list, and moving it would have to
   * be mirrored in get, create, newInstance and the constructor.
   */
  private final Provider<String> uniqueIdProvider;

  private MFAVerificationRepository_Impl_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<MFAVerificationRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider,
      Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider,
      Provider<String> uniqueIdProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
    this.userDetailsLocalRepositoryProvider = userDetailsLocalRepositoryProvider;
    this.uniqueIdProvider = uniqueIdProvider;
  }

  @Override
  public MFAVerificationRepository.Impl get() {
    return newInstance(authRepositoryProvider.get(), serviceProvider.get(), headersBuilderProvider.get(), userDetailsLocalRepositoryProvider.get(), uniqueIdProvider.get());
  }

  public static MFAVerificationRepository_Impl_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<MFAVerificationRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider,
      Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider,
      Provider<String> uniqueIdProvider) {
    return new MFAVerificationRepository_Impl_Factory(authRepositoryProvider, serviceProvider, headersBuilderProvider, userDetailsLocalRepositoryProvider, uniqueIdProvider);
  }

  public static MFAVerificationRepository.Impl newInstance(AuthRepository authRepository,
      MFAVerificationRepository.Service service, HeadersBuilder headersBuilder,
      UserDetailsLocalRepository userDetailsLocalRepository, String uniqueId) {
    // Arguments are forwarded in the order received, which must match the Impl constructor
    // exactly.
    return new MFAVerificationRepository.Impl(authRepository, service, headersBuilder, userDetailsLocalRepository, uniqueId);
  }
}
