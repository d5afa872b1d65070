/*
 * Supplies FavoritesSharedComponents from SharedModule.INSTANCE through one shared factory object.
 * get and the static method end in the same module call.
 */
package com.dranotix.android.shared.viewmodels.di;

import com.dranotix.android.shared.viewmodels.FavoritesSharedComponents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedModule_ProvideFavoritesSharedViewModelFactory implements Factory<FavoritesSharedComponents> {
  @Override
  public FavoritesSharedComponents get() {
    return provideFavoritesSharedViewModel();
  }

  public static SharedModule_ProvideFavoritesSharedViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FavoritesSharedComponents provideFavoritesSharedViewModel() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(SharedModule.INSTANCE.provideFavoritesSharedViewModel());
  }

  /**
   * Holder idiom: INSTANCE is created when create first touches this class, and class
   * initialization gives one shared factory.
   */
  private static final class InstanceHolder {
    static final SharedModule_ProvideFavoritesSharedViewModelFactory INSTANCE = new SharedModule_ProvideFavoritesSharedViewModelFactory();
  }
}
