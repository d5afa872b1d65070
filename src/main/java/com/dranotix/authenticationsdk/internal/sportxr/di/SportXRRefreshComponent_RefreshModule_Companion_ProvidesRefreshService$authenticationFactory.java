/*
 * Supplies the SportXRRefreshRepository.Service consumed by the refresh repository factory by
 * passing a Retrofit and a String base URL from its providers to the refresh module's companion
 * method. get resolves the providers on each call and routes through the static helper. As a
 * result, injected and direct use both get the same not-null check on the module's result.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authenticationFactory implements Factory<SportXRRefreshRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<String> baseUrlProvider;

  private SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authenticationFactory(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRRefreshRepository.Service get() {
    // Retrofit is resolved before the base URL, matching the module method's parameter order.
    return providesRefreshService$authentication(retrofitProvider.get(), baseUrlProvider.get());
  }

  public static SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authenticationFactory create(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    return new SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authenticationFactory(retrofitProvider, baseUrlProvider);
  }

  public static SportXRRefreshRepository.Service providesRefreshService$authentication(Retrofit retrofit, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(SportXRRefreshComponent.RefreshModule.Companion.providesRefreshService$authentication(retrofit, baseUrl));
  }
}
