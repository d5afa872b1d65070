/*
 * Supplies the SportXRLogoutRepository.Service consumed by the logout repository factory by
 * passing a Retrofit and a String base URL from its providers to the logout module's companion
 * method. create is the only way to build the factory. get resolves both providers on every call
 * before delegating to the static helper.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authenticationFactory implements Factory<SportXRLogoutRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<String> baseUrlProvider;

  private SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authenticationFactory(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRLogoutRepository.Service get() {
    return providesLogoutService$authentication(retrofitProvider.get(), baseUrlProvider.get());
  }

  public static SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authenticationFactory create(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    return new SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authenticationFactory(retrofitProvider, baseUrlProvider);
  }

  public static SportXRLogoutRepository.Service providesLogoutService$authentication(Retrofit retrofit, String baseUrl) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException
    // rather than letting a null Service reach the repository.
    return Preconditions.checkNotNullFromProvides(SportXRLogoutComponent.LogoutModule.Companion.providesLogoutService$authentication(retrofit, baseUrl));
  }
}
