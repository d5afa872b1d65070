/*
 * Provides FilterFavoritesUseCase, which has no dependencies; create returns one shared factory,
 * while each get still constructs a fresh use case.
 */
package com.dranotix.mobile.android.library.ui.favorites.domain.usecase;

import dagger.internal.Factory;

public final class FilterFavoritesUseCase_Factory implements Factory<FilterFavoritesUseCase> {
  @Override
  public FilterFavoritesUseCase get() {
    return newInstance();
  }

  public static FilterFavoritesUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterFavoritesUseCase newInstance() {
    return new FilterFavoritesUseCase();
  }

  /**
   * Lazy holder: the JVM initializes INSTANCE only on the first create call.
   */
  private static final class InstanceHolder {
    static final FilterFavoritesUseCase_Factory INSTANCE = new FilterFavoritesUseCase_Factory();
  }
}
