/*
 * Supplies VenuesTabMapper for Dagger. create keeps a SortFavoritesUseCase provider, and get
 * resolves it each time before calling the mapper constructor through newInstance.
 */
package com.dranotix.mobile.android.library.ui.favorites.mapper;

import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.SortFavoritesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VenuesTabMapper_Factory implements Factory<VenuesTabMapper> {
  private final Provider<SortFavoritesUseCase> sortFavoritesUseCaseProvider;

  private VenuesTabMapper_Factory(Provider<SortFavoritesUseCase> sortFavoritesUseCaseProvider) {
    // The provider is stored unresolved, so building the factory does not create a sorter; that
    // happens only inside get.
    this.sortFavoritesUseCaseProvider = sortFavoritesUseCaseProvider;
  }

  @Override
  public VenuesTabMapper get() {
    return newInstance(sortFavoritesUseCaseProvider.get());
  }

  public static VenuesTabMapper_Factory create(
      Provider<SortFavoritesUseCase> sortFavoritesUseCaseProvider) {
    return new VenuesTabMapper_Factory(sortFavoritesUseCaseProvider);
  }

  public static VenuesTabMapper newInstance(SortFavoritesUseCase sortFavoritesUseCase) {
    return new VenuesTabMapper(sortFavoritesUseCase);
  }
}
