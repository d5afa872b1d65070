/*
 * Supplies SportXRLogoutWrapper instances that combine a SportXRLogoutComponent.Builder with an
 * AuthDataDeleter. create() captures one provider for each, and get() resolves both and forwards
 * them in constructor order to newInstance, which calls the wrapper constructor.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SportXRLogoutWrapper_Factory implements Factory<SportXRLogoutWrapper> {
  private final Provider<SportXRLogoutComponent.Builder> sportXRLogoutBuilderProvider;

  private final Provider<AuthDataDeleter> authDataDeleterProvider;

  private SportXRLogoutWrapper_Factory(
      Provider<SportXRLogoutComponent.Builder> sportXRLogoutBuilderProvider,
      Provider<AuthDataDeleter> authDataDeleterProvider) {
    this.sportXRLogoutBuilderProvider = sportXRLogoutBuilderProvider;
    this.authDataDeleterProvider = authDataDeleterProvider;
  }

  @Override
  public SportXRLogoutWrapper get() {
    // The builder provider is read before the deleter provider, and both are resolved on every
    // call, so this factory caches neither dependency.
    return newInstance(sportXRLogoutBuilderProvider.get(), authDataDeleterProvider.get());
  }

  public static SportXRLogoutWrapper_Factory create(
      Provider<SportXRLogoutComponent.Builder> sportXRLogoutBuilderProvider,
      Provider<AuthDataDeleter> authDataDeleterProvider) {
    return new SportXRLogoutWrapper_Factory(sportXRLogoutBuilderProvider, authDataDeleterProvider);
  }

  public static SportXRLogoutWrapper newInstance(
      SportXRLogoutComponent.Builder sportXRLogoutBuilder, AuthDataDeleter authDataDeleter) {
    return new SportXRLogoutWrapper(sportXRLogoutBuilder, authDataDeleter);
  }
}
