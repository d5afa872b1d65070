/*
 * Supplies the KeyModule value, which is always true, as a boxed Boolean through one shared
 * factory instance.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager;

import dagger.internal.Factory;

public final class FavoritesPagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FavoritesPagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavoritesPagerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built on the first create call, and class initialization keeps it to
   * a single instance.
   */
  private static final class InstanceHolder {
    static final FavoritesPagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoritesPagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
