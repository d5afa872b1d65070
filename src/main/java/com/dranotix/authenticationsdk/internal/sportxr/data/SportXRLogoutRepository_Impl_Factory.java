/*
 * Builds SportXRLogoutRepository.Impl objects from three providers: the logout Service, an
 * AuthRepository and a String consumer key. The constructor is private, so create is the only way
 * to get a factory. On each call, get resolves all three providers and passes them to newInstance,
 * which constructs a new Impl every time.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SportXRLogoutRepository_Impl_Factory implements Factory<SportXRLogoutRepository.Impl> {
  private final Provider<SportXRLogoutRepository.Service> serviceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * This is a plain String type, so a provider for some other string would still compile here; the
   * wiring that passes it in must supply the consumer key.
   */
  private final Provider<String> consumerKeyProvider;

  private SportXRLogoutRepository_Impl_Factory(Provider<SportXRLogoutRepository.Service> serviceProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    this.serviceProvider = serviceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public SportXRLogoutRepository.Impl get() {
    return newInstance(serviceProvider.get(), authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static SportXRLogoutRepository_Impl_Factory create(
      Provider<SportXRLogoutRepository.Service> serviceProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    return new SportXRLogoutRepository_Impl_Factory(serviceProvider, authRepositoryProvider, consumerKeyProvider);
  }

  public static SportXRLogoutRepository.Impl newInstance(SportXRLogoutRepository.Service service,
      AuthRepository authRepository, String consumerKey) {
    return new SportXRLogoutRepository.Impl(service, authRepository, consumerKey);
  }
}
