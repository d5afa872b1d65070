/*
 * Assembles MFATokenRepository.Impl from five dependencies: the token service, the auth
 * repository, a headers builder, the consumer key and the local user details repository. create
 * stores the five providers without touching them. get reads each one, left to right in field
 * order, and forwards the values to newInstance, which alone calls the constructor. Every get
 * returns a new Impl, so any sharing of instances has to be arranged by whoever holds this
 * factory.
 */
package com.dranotix.authenticationsdk.internal.mfa.data;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MFATokenRepository_Impl_Factory implements Factory<MFATokenRepository.Impl> {
  private final Provider<MFATokenRepository.Service> serviceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<HeadersBuilder> headersBuilderProvider;

  /**
   * The only String dependency here, so it cannot be confused with another by type. Its place as
   * the fourth argument must still match the constructor.
   */
  private final Provider<String> consumerKeyProvider;

  private final Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider;

  private MFATokenRepository_Impl_Factory(Provider<MFATokenRepository.Service> serviceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<HeadersBuilder> headersBuilderProvider,
      Provider<String> consumerKeyProvider,
      Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.headersBuilderProvider = headersBuilderProvider;
    this.consumerKeyProvider = consumerKeyProvider;
    this.userDetailsLocalRepositoryProvider = userDetailsLocalRepositoryProvider;
  }

  @Override
  public MFATokenRepository.Impl get() {
    // If any provider throws, the providers after it in this list are not called and no Impl is
    // built.
    return newInstance(serviceProvider.get(), authRepositoryProvider.get(), headersBuilderProvider.get(), consumerKeyProvider.get(), userDetailsLocalRepositoryProvider.get());
  }

  public static MFATokenRepository_Impl_Factory create(
      Provider<MFATokenRepository.Service> serviceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<HeadersBuilder> headersBuilderProvider, Provider<String> consumerKeyProvider,
      Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
    return new MFATokenRepository_Impl_Factory(serviceProvider, authRepositoryProvider, headersBuilderProvider, consumerKeyProvider, userDetailsLocalRepositoryProvider);
  }

  public static MFATokenRepository.Impl newInstance(MFATokenRepository.Service service,
      AuthRepository authRepository, HeadersBuilder headersBuilder, String consumerKey,
      UserDetailsLocalRepository userDetailsLocalRepository) {
    return new MFATokenRepository.Impl(service, authRepository, headersBuilder, consumerKey, userDetailsLocalRepository);
  }
}
