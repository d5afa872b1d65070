/*
 * Wraps KeyModule's true flag as a single shared Dagger Factory, which every create call returns.
 */
package com.dranotix.mobile.android.library.amelia;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AmeliaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AmeliaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AmeliaViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM builds INSTANCE once, when this holder class is first used, and class initialization
  // makes that thread safe.
  private static final class InstanceHolder {
    static final AmeliaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AmeliaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
