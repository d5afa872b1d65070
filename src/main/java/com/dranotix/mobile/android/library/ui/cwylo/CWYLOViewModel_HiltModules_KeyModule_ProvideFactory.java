/*
 * Supplies the KeyModule value through a Dagger factory: get and the static provide both delegate
 * to KeyModule.provide, and create returns one shared instance, held in InstanceHolder and built
 * when that class is first used.
 */
package com.dranotix.mobile.android.library.ui.cwylo;

import dagger.internal.Factory;

public final class CWYLOViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CWYLOViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CWYLOViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CWYLOViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CWYLOViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
