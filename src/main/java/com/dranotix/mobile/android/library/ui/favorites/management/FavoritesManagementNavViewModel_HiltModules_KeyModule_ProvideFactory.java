/*
 * Supplies the KeyModule flag as a Boolean. create returns one shared instance, and get boxes the
 * value from KeyModule.provide, which is always true.
 */
package com.dranotix.mobile.android.library.ui.favorites.management;

import dagger.internal.Factory;

public final class FavoritesManagementNavViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FavoritesManagementNavViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static entry point for callers that need no factory instance; its result is exactly what
   * KeyModule.provide returns.
   */
  public static boolean provide() {
    return FavoritesManagementNavViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FavoritesManagementNavViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoritesManagementNavViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
