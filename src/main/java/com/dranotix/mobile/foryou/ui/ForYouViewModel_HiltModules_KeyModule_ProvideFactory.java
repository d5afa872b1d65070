/*
 * Supplies the Boolean returned by ForYouViewModel_HiltModules.KeyModule.provide() to the
 * dependency graph; the factory holds no state, so every caller shares one instance.
 */
package com.dranotix.mobile.foryou.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForYouViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Boxes the primitive result of provide into a Boolean on each call.
  @Override
  public Boolean get() {
    return provide();
  }

  public static ForYouViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared stateless instance, created on first use through the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ForYouViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ForYouViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForYouViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
