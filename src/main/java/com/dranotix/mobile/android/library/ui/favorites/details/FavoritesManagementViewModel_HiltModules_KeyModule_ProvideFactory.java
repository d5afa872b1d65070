/*
 * Supplies the constant true from KeyModule.provide as a Dagger factory; create always returns the
 * same shared instance.
 */
package com.dranotix.mobile.android.library.ui.favorites.details;

import dagger.internal.Factory;

public final class FavoritesManagementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FavoritesManagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavoritesManagementViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Delays making the single instance until create first touches INSTANCE, relying on class
   * initialization for thread safety.
   */
  private static final class InstanceHolder {
    static final FavoritesManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoritesManagementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
