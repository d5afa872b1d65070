/*
 * Dagger factory that supplies the Boolean returned by
 * ListingViewModel_HiltModules.KeyModule.provide, through one shared instance.
 */
package com.dranotix.mobile.fansell.viewmodel;

import dagger.internal.Factory;

public final class ListingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ListingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ListingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE once, when create first touches this holder class.
   */
  private static final class InstanceHolder {
    static final ListingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ListingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
