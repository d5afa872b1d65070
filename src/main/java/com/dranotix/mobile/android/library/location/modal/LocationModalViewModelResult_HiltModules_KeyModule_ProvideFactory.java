/*
 * Supplies the KeyModule flag as a Boolean. create returns one shared factory held lazily by
 * InstanceHolder, and get delegates to provide, which returns KeyModule.provide() and so is always
 * true.
 */
package com.dranotix.mobile.android.library.location.modal;

import dagger.internal.Factory;

public final class LocationModalViewModelResult_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LocationModalViewModelResult_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LocationModalViewModelResult_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LocationModalViewModelResult_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationModalViewModelResult_HiltModules_KeyModule_ProvideFactory();
  }
}
