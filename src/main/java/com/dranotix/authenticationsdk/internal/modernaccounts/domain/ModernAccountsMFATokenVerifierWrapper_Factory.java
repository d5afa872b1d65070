/*
 * Builds ModernAccountsMFATokenVerifierWrapper objects for Dagger from a single
 * MFAComponent.Builder provider. create() wraps the provider, and each get() takes a builder from
 * it and hands it to a new wrapper.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModernAccountsMFATokenVerifierWrapper_Factory implements Factory<ModernAccountsMFATokenVerifierWrapper> {
  private final Provider<MFAComponent.Builder> mfaComponentBuilderProvider;

  private ModernAccountsMFATokenVerifierWrapper_Factory(
      Provider<MFAComponent.Builder> mfaComponentBuilderProvider) {
    this.mfaComponentBuilderProvider = mfaComponentBuilderProvider;
  }

  @Override
  public ModernAccountsMFATokenVerifierWrapper get() {
    // Every call yields a new wrapper. Whether the builder is also new each time depends on the
    // provider, not on this class.
    return newInstance(mfaComponentBuilderProvider.get());
  }

  public static ModernAccountsMFATokenVerifierWrapper_Factory create(
      Provider<MFAComponent.Builder> mfaComponentBuilderProvider) {
    return new ModernAccountsMFATokenVerifierWrapper_Factory(mfaComponentBuilderProvider);
  }

  public static ModernAccountsMFATokenVerifierWrapper newInstance(
      MFAComponent.Builder mfaComponentBuilder) {
    return new ModernAccountsMFATokenVerifierWrapper(mfaComponentBuilder);
  }
}
