/*
 * Builds TeamsTabMapper the same way as the performers and venues mappers: create stores one
 * SortFavoritesUseCase provider, and get resolves it afresh each time and passes the result to
 * newInstance.
 */
package com.dranotix.mobile.android.library.ui.favorites.mapper;

import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.SortFavoritesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TeamsTabMapper_Factory implements Factory<TeamsTabMapper> {
  private final Provider<SortFavoritesUseCase> sortFavoritesUseCaseProvider;

  private TeamsTabMapper_Factory(Provider<SortFavoritesUseCase> sortFavoritesUseCaseProvider) {
    this.sortFavoritesUseCaseProvider = sortFavoritesUseCaseProvider;
  }

  @Override
  public TeamsTabMapper get() {
    // Nothing is cached here, so two get calls return two mappers, each holding whatever the
    // provider returned at that moment.
    return newInstance(sortFavoritesUseCaseProvider.get());
  }

  public static TeamsTabMapper_Factory create(
      Provider<SortFavoritesUseCase> sortFavoritesUseCaseProvider) {
    return new TeamsTabMapper_Factory(sortFavoritesUseCaseProvider);
  }

  public static TeamsTabMapper newInstance(SortFavoritesUseCase sortFavoritesUseCase) {
    return new TeamsTabMapper(sortFavoritesUseCase);
  }
}
