/*
 * Exposes KeyModule.provide as a Boolean factory, and get() always yields true. create() returns
 * one shared instance.
 */
package com.dranotix.mobile.android.library.ui.favorites.details;

import dagger.internal.Factory;

public final class FavoritesEntitiesWithEventsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FavoritesEntitiesWithEventsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavoritesEntitiesWithEventsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized only when INSTANCE is first read, so the single factory is
   * built on the first create() call.
   */
  private static final class InstanceHolder {
    private static final FavoritesEntitiesWithEventsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoritesEntitiesWithEventsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
