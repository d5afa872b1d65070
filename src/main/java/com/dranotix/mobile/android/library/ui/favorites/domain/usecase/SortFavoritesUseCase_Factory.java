/*
 * Provides SortFavoritesUseCase the same way: one shared factory from create and a new use case
 * per get.
 */
package com.dranotix.mobile.android.library.ui.favorites.domain.usecase;

import dagger.internal.Factory;

public final class SortFavoritesUseCase_Factory implements Factory<SortFavoritesUseCase> {
  @Override
  public SortFavoritesUseCase get() {
    return newInstance();
  }

  public static SortFavoritesUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SortFavoritesUseCase newInstance() {
    return new SortFavoritesUseCase();
  }

  /**
   * The JVM initializes this holder on the first create call and runs that initialization once,
   * even under concurrent calls.
   */
  private static final class InstanceHolder {
    static final SortFavoritesUseCase_Factory INSTANCE = new SortFavoritesUseCase_Factory();
  }
}
