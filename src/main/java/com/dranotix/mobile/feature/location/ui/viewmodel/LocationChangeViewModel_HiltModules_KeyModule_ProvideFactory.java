/*
 * Supplies KeyModule's constant true as a Dagger Factory. get boxes the value returned by the
 * module's static provide method.
 */
package com.dranotix.mobile.feature.location.ui.viewmodel;

import dagger.internal.Factory;

public final class LocationChangeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LocationChangeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LocationChangeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This is an initialization-on-demand holder: INSTANCE is built only when create first touches
   * this class, and every later call shares it.
   */
  private static final class InstanceHolder {
    static final LocationChangeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationChangeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
