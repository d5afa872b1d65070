/*
 * Turns a provider of ModernAccountsTokenRefreshComponent.Builder into new
 * ModernAccountsTokenRefreshWrapper objects for Dagger's graph. create() stores the provider, and
 * each get() reads one builder from it and passes it through newInstance to the wrapper's
 * constructor.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModernAccountsTokenRefreshWrapper_Factory implements Factory<ModernAccountsTokenRefreshWrapper> {
  private final Provider<ModernAccountsTokenRefreshComponent.Builder> tokenRefreshComponentProvider;

  private ModernAccountsTokenRefreshWrapper_Factory(
      Provider<ModernAccountsTokenRefreshComponent.Builder> tokenRefreshComponentProvider) {
    this.tokenRefreshComponentProvider = tokenRefreshComponentProvider;
  }

  @Override
  public ModernAccountsTokenRefreshWrapper get() {
    return newInstance(tokenRefreshComponentProvider.get());
  }

  public static ModernAccountsTokenRefreshWrapper_Factory create(
      Provider<ModernAccountsTokenRefreshComponent.Builder> tokenRefreshComponentProvider) {
    return new ModernAccountsTokenRefreshWrapper_Factory(tokenRefreshComponentProvider);
  }

  /**
   * Static path for building the wrapper directly from a builder already at hand, with no provider
   * involved.
   */
  public static ModernAccountsTokenRefreshWrapper newInstance(
      ModernAccountsTokenRefreshComponent.Builder tokenRefreshComponent) {
    return new ModernAccountsTokenRefreshWrapper(tokenRefreshComponent);
  }
}
