/*
 * Supplies the SportXRLoginRepository.Service used by the login repository by passing a Retrofit
 * instance and a String base URL from the two providers to the login module's companion method.
 * get resolves both providers on each call. The static helper lets the same construction run
 * without providers and wraps the result in a not-null check.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authenticationFactory implements Factory<SportXRLoginRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * This is only a String by type, so any string binding wired in here would compile; the value is
   * handed unchanged to the module method.
   */
  private final Provider<String> baseUrlProvider;

  private SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authenticationFactory(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRLoginRepository.Service get() {
    return providesLoginService$authentication(retrofitProvider.get(), baseUrlProvider.get());
  }

  public static SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authenticationFactory create(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    return new SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authenticationFactory(retrofitProvider, baseUrlProvider);
  }

  public static SportXRLoginRepository.Service providesLoginService$authentication(Retrofit retrofit, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(SportXRLoginComponent.LoginModule.Companion.providesLoginService$authentication(retrofit, baseUrl));
  }
}
