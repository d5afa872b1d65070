/*
 * Creates FavoritesManagementNavViewModel from an AnalyticRepository provider: create stores the
 * provider, and each get resolves it and calls newInstance, which passes the repository straight
 * to the view model constructor.
 */
package com.dranotix.mobile.android.library.ui.favorites.management;

import com.dranotix.android.shared.domain.AnalyticRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavoritesManagementNavViewModel_Factory implements Factory<FavoritesManagementNavViewModel> {
  private final Provider<AnalyticRepository> analyticRepositoryProvider;

  private FavoritesManagementNavViewModel_Factory(
      Provider<AnalyticRepository> analyticRepositoryProvider) {
    this.analyticRepositoryProvider = analyticRepositoryProvider;
  }

  @Override
  public FavoritesManagementNavViewModel get() {
    // Each get produces a separate view model, so any reuse of one instance has to come from
    // whatever holds the result, not from this factory.
    return newInstance(analyticRepositoryProvider.get());
  }

  public static FavoritesManagementNavViewModel_Factory create(
      Provider<AnalyticRepository> analyticRepositoryProvider) {
    return new FavoritesManagementNavViewModel_Factory(analyticRepositoryProvider);
  }

  public static FavoritesManagementNavViewModel newInstance(AnalyticRepository analyticRepository) {
    return new FavoritesManagementNavViewModel(analyticRepository);
  }
}
