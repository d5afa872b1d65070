/*
 * Builds PerformersTabMapper with a SortFavoritesUseCase taken from a provider on each get. If the
 * provider passed to create is SortFavoritesUseCase_Factory, each mapper receives its own new
 * sorter, because that factory builds a fresh use case on every call.
 */
package com.dranotix.mobile.android.library.ui.favorites.mapper;

import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.SortFavoritesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PerformersTabMapper_Factory implements Factory<PerformersTabMapper> {
  private final Provider<SortFavoritesUseCase> sortFavoritesUseCaseProvider;

  private PerformersTabMapper_Factory(
      Provider<SortFavoritesUseCase> sortFavoritesUseCaseProvider) {
    this.sortFavoritesUseCaseProvider = sortFavoritesUseCaseProvider;
  }

  @Override
  public PerformersTabMapper get() {
    return newInstance(sortFavoritesUseCaseProvider.get());
  }

  public static PerformersTabMapper_Factory create(
      Provider<SortFavoritesUseCase> sortFavoritesUseCaseProvider) {
    return new PerformersTabMapper_Factory(sortFavoritesUseCaseProvider);
  }

  public static PerformersTabMapper newInstance(SortFavoritesUseCase sortFavoritesUseCase) {
    // Static path for callers that already hold a sorter.
    return new PerformersTabMapper(sortFavoritesUseCase);
  }
}
