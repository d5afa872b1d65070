/*
 * Builds SportXRLoginRepository.Impl objects for the dependency-injection graph from a provider of
 * the login Service and a provider of SportXR. The private constructor leaves create as the only
 * way to obtain a factory. Each get call resolves both providers and hands the values to
 * newInstance, which calls the Impl constructor.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data;

import com.dranotix.authenticationsdk.SportXR;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SportXRLoginRepository_Impl_Factory implements Factory<SportXRLoginRepository.Impl> {
  private final Provider<SportXRLoginRepository.Service> serviceProvider;

  private final Provider<SportXR> sportXRProvider;

  private SportXRLoginRepository_Impl_Factory(Provider<SportXRLoginRepository.Service> serviceProvider,
      Provider<SportXR> sportXRProvider) {
    this.serviceProvider = serviceProvider;
    this.sportXRProvider = sportXRProvider;
  }

  @Override
  public SportXRLoginRepository.Impl get() {
    return newInstance(serviceProvider.get(), sportXRProvider.get());
  }

  public static SportXRLoginRepository_Impl_Factory create(
      Provider<SportXRLoginRepository.Service> serviceProvider,
      Provider<SportXR> sportXRProvider) {
    return new SportXRLoginRepository_Impl_Factory(serviceProvider, sportXRProvider);
  }

  /**
   * This can be used without providers, but its argument order must match the Impl constructor
   * exactly.
   */
  public static SportXRLoginRepository.Impl newInstance(SportXRLoginRepository.Service service, SportXR sportXR) {
    return new SportXRLoginRepository.Impl(service, sportXR);
  }
}
