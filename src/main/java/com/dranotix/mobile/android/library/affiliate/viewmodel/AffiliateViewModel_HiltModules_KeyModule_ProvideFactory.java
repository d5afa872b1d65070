/*
 * Exposes KeyModule's true flag as a Dagger Factory, and every create call returns the same shared
 * instance.
 */
package com.dranotix.mobile.android.library.affiliate.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AffiliateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AffiliateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AffiliateViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM creates INSTANCE when this holder is first used, once per class loader, and class
  // initialization makes this thread safe without explicit locking.
  private static final class InstanceHolder {
    static final AffiliateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AffiliateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
