/*
 * Builds SportXRRefreshRepository.Impl objects from providers of the refresh Service, a String
 * consumer key, an AuthRepository and SportXR. The private constructor leaves create as the entry
 * point. Each get call resolves the four providers in declaration order and forwards them to
 * newInstance, which constructs a new Impl.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data;

import com.dranotix.authenticationsdk.SportXR;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SportXRRefreshRepository_Impl_Factory implements Factory<SportXRRefreshRepository.Impl> {
  private final Provider<SportXRRefreshRepository.Service> serviceProvider;

  /**
   * The key sits second here but third in the logout factory, so copying argument lists between
   * the two would misplace it; because it is a String, that mistake would still compile.
   */
  private final Provider<String> consumerKeyProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SportXR> sportXRProvider;

  private SportXRRefreshRepository_Impl_Factory(
      Provider<SportXRRefreshRepository.Service> serviceProvider, Provider<String> consumerKeyProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<SportXR> sportXRProvider) {
    this.serviceProvider = serviceProvider;
    this.consumerKeyProvider = consumerKeyProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.sportXRProvider = sportXRProvider;
  }

  @Override
  public SportXRRefreshRepository.Impl get() {
    return newInstance(serviceProvider.get(), consumerKeyProvider.get(), authRepositoryProvider.get(), sportXRProvider.get());
  }

  public static SportXRRefreshRepository_Impl_Factory create(
      Provider<SportXRRefreshRepository.Service> serviceProvider,
      Provider<String> consumerKeyProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<SportXR> sportXRProvider) {
    return new SportXRRefreshRepository_Impl_Factory(serviceProvider, consumerKeyProvider, authRepositoryProvider, sportXRProvider);
  }

  /**
   * Parameters follow the Impl constructor order: service, consumerKey, authRepository, sportXR.
   */
  public static SportXRRefreshRepository.Impl newInstance(SportXRRefreshRepository.Service service,
      String consumerKey, AuthRepository authRepository, SportXR sportXR) {
    return new SportXRRefreshRepository.Impl(service, consumerKey, authRepository, sportXR);
  }
}
