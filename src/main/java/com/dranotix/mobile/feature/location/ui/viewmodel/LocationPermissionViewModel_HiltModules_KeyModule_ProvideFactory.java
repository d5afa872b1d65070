/*
 * Exposes KeyModule's constant true through a Dagger Factory, and get boxes that value.
 */
package com.dranotix.mobile.feature.location.ui.viewmodel;

import dagger.internal.Factory;

public final class LocationPermissionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LocationPermissionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, which holds no state and is built lazily by the holder class on
    // first call.
    return InstanceHolder.INSTANCE;
  }

  /**
   * This method is static, so the value can be read without any factory instance.
   */
  public static boolean provide() {
    return LocationPermissionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LocationPermissionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationPermissionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
