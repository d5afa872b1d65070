/*
 * Supplies ModernAccountsLogoutWrapper objects to Dagger's graph from two providers, one for a
 * ModernAccountsLogoutComponent.Builder and one for an AuthDataDeleter. create() only stores the
 * providers. Each get() reads one value from each provider and passes both to the wrapper's
 * constructor through newInstance.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModernAccountsLogoutWrapper_Factory implements Factory<ModernAccountsLogoutWrapper> {
  private final Provider<ModernAccountsLogoutComponent.Builder> modernAccountsLogoutComponentProvider;

  private final Provider<AuthDataDeleter> authDataDeleterProvider;

  private ModernAccountsLogoutWrapper_Factory(
      Provider<ModernAccountsLogoutComponent.Builder> modernAccountsLogoutComponentProvider,
      Provider<AuthDataDeleter> authDataDeleterProvider) {
    this.modernAccountsLogoutComponentProvider = modernAccountsLogoutComponentProvider;
    this.authDataDeleterProvider = authDataDeleterProvider;
  }

  @Override
  public ModernAccountsLogoutWrapper get() {
    // Arguments are read left to right, builder first, then deleter, and every call builds a new
    // wrapper. Whether the two dependencies are shared between wrappers is up to how their
    // providers are scoped.
    return newInstance(modernAccountsLogoutComponentProvider.get(), authDataDeleterProvider.get());
  }

  public static ModernAccountsLogoutWrapper_Factory create(
      Provider<ModernAccountsLogoutComponent.Builder> modernAccountsLogoutComponentProvider,
      Provider<AuthDataDeleter> authDataDeleterProvider) {
    return new ModernAccountsLogoutWrapper_Factory(modernAccountsLogoutComponentProvider, authDataDeleterProvider);
  }

  /**
   * Lets a caller build the wrapper from values it already holds, without going through the
   * providers.
   */
  public static ModernAccountsLogoutWrapper newInstance(
      ModernAccountsLogoutComponent.Builder modernAccountsLogoutComponent,
      AuthDataDeleter authDataDeleter) {
    return new ModernAccountsLogoutWrapper(modernAccountsLogoutComponent, authDataDeleter);
  }
}
