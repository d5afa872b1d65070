/*
 * Supplies SportXRTokenRefreshWrapper instances, each wrapping a SportXRRefreshComponent.Builder
 * taken from the provider passed to create().
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SportXRTokenRefreshWrapper_Factory implements Factory<SportXRTokenRefreshWrapper> {
  private final Provider<SportXRRefreshComponent.Builder> builderProvider;

  private SportXRTokenRefreshWrapper_Factory(
      Provider<SportXRRefreshComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public SportXRTokenRefreshWrapper get() {
    // The builder is fetched at call time, so every get() yields a distinct wrapper; whether those
    // wrappers share one builder depends on what the provider returns.
    return newInstance(builderProvider.get());
  }

  public static SportXRTokenRefreshWrapper_Factory create(
      Provider<SportXRRefreshComponent.Builder> builderProvider) {
    return new SportXRTokenRefreshWrapper_Factory(builderProvider);
  }

  public static SportXRTokenRefreshWrapper newInstance(
      SportXRRefreshComponent.Builder builder) {
    return new SportXRTokenRefreshWrapper(builder);
  }
}
