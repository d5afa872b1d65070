/*
 * Supplies KeyModule's true value as a Factory of Boolean. The create method returns one shared
 * instance from InstanceHolder, which the JVM's class initialization rules create on first use,
 * and get boxes the result.
 */
package com.dranotix.mobile.core.ui;

import dagger.internal.Factory;

public final class BrowsingHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BrowsingHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BrowsingHistoryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BrowsingHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BrowsingHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
