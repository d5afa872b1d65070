/*
 * Supplies KeyModule's true marker through a Factory, using one shared instance.
 */
package com.dranotix.mobile.foryou.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryFavoriteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DiscoveryFavoriteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same stateless instance each time; the holder class defers creating it until
    // first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DiscoveryFavoriteViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DiscoveryFavoriteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscoveryFavoriteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
