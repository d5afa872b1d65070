/*
 * Dagger Factory that supplies the key module's Boolean, which is always true.
 */
package com.dranotix.mobile.foryou.ui;

import dagger.internal.Factory;

public final class DiscoveryFavoriteDataManager_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DiscoveryFavoriteDataManager_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance; the holder class is loaded, and the instance built, on the
    // first create() call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DiscoveryFavoriteDataManager_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DiscoveryFavoriteDataManager_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscoveryFavoriteDataManager_HiltModules_KeyModule_ProvideFactory();
  }
}
