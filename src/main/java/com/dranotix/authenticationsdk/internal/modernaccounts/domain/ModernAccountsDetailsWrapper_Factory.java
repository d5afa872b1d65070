/*
 * Supplies ModernAccountsDetailsWrapper to Dagger, each one wrapping a
 * ModernAccountsDetailsComponent.Builder. create stores the builder provider. get() asks it for a
 * builder on every call, so each wrapper receives whatever builder the provider returns at that
 * moment.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent.Builder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModernAccountsDetailsWrapper_Factory implements Factory<ModernAccountsDetailsWrapper> {
  /**
   * Holds a provider of the component's Builder, not of the component itself.
   */
  private final Provider<Builder> modernAccountsDetailsComponentProvider;

  private ModernAccountsDetailsWrapper_Factory(
      Provider<Builder> modernAccountsDetailsComponentProvider) {
    this.modernAccountsDetailsComponentProvider = modernAccountsDetailsComponentProvider;
  }

  @Override
  public ModernAccountsDetailsWrapper get() {
    return newInstance(modernAccountsDetailsComponentProvider.get());
  }

  public static ModernAccountsDetailsWrapper_Factory create(
      Provider<Builder> modernAccountsDetailsComponentProvider) {
    return new ModernAccountsDetailsWrapper_Factory(modernAccountsDetailsComponentProvider);
  }

  public static ModernAccountsDetailsWrapper newInstance(
      Builder modernAccountsDetailsComponentBuilder) {
    // One dependency only; the wrapper gets the builder exactly as it was passed in.
    return new ModernAccountsDetailsWrapper(modernAccountsDetailsComponentBuilder);
  }
}
