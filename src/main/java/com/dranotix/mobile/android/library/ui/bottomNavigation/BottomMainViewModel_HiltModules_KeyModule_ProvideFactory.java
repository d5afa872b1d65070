/*
 * Dagger factory for KeyModule's map entry. get() and provide() both delegate to
 * KeyModule.provide(), which returns true. create() returns one shared instance, kept in a nested
 * holder class so it is built on first use.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation;

import dagger.internal.Factory;

public final class BottomMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BottomMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BottomMainViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BottomMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BottomMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
