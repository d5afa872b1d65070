/*
 * Builds FavoritesSignInViewModel instances for Dagger: create() wraps a provider of the analytics
 * repository, and each get() takes a repository from that provider and passes it to newInstance(),
 * which calls the view model's constructor.
 */
package com.dranotix.mobile.android.library.ui.favorites.signin;

import com.dranotix.android.shared.domain.AnalyticRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavoritesSignInViewModel_Factory implements Factory<FavoritesSignInViewModel> {
  private final Provider<AnalyticRepository> analyticsRepositoryProvider;

  private FavoritesSignInViewModel_Factory(
      Provider<AnalyticRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public FavoritesSignInViewModel get() {
    // Asks the provider on every call, so whether the repository is shared depends on its binding.
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static FavoritesSignInViewModel_Factory create(
      Provider<AnalyticRepository> analyticsRepositoryProvider) {
    return new FavoritesSignInViewModel_Factory(analyticsRepositoryProvider);
  }

  public static FavoritesSignInViewModel newInstance(AnalyticRepository analyticsRepository) {
    return new FavoritesSignInViewModel(analyticsRepository);
  }
}
