/*
 * Fills the dependency fields of a MyAccountActivity from two providers captured by create(). Each
 * injectMembers call asks each provider for a value at that moment. It sets the navigation view
 * model through the base activity's injector first, then the clear-all-favorites use case that the
 * activity's sign-out path invokes.
 */
package com.dranotix.mobile.android.library.ui.activity;

import com.dranotix.android.shared.TMBaseActivity_MembersInjector;
import com.dranotix.android.shared.viewmodels.NavigationViewModel;
import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.ClearAllFavoritesUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MyAccountActivity_MembersInjector implements MembersInjector<MyAccountActivity> {
  private final Provider<NavigationViewModel> navigationViewModelProvider;

  private final Provider<ClearAllFavoritesUseCase> clearAllFavoritesUseCaseProvider;

  private MyAccountActivity_MembersInjector(
      Provider<NavigationViewModel> navigationViewModelProvider,
      Provider<ClearAllFavoritesUseCase> clearAllFavoritesUseCaseProvider) {
    this.navigationViewModelProvider = navigationViewModelProvider;
    this.clearAllFavoritesUseCaseProvider = clearAllFavoritesUseCaseProvider;
  }

  public static MembersInjector<MyAccountActivity> create(
      Provider<NavigationViewModel> navigationViewModelProvider,
      Provider<ClearAllFavoritesUseCase> clearAllFavoritesUseCaseProvider) {
    return new MyAccountActivity_MembersInjector(navigationViewModelProvider, clearAllFavoritesUseCaseProvider);
  }

  @Override
  public void injectMembers(MyAccountActivity instance) {
    // The base class member is set before the activity's own field.
    TMBaseActivity_MembersInjector.injectNavigationViewModel(instance, navigationViewModelProvider.get());
    injectClearAllFavoritesUseCase(instance, clearAllFavoritesUseCaseProvider.get());
  }

  // Static so it can set the field without an injector instance; clearAllFavoritesUseCase must be
  // visible from this package.
  public static void injectClearAllFavoritesUseCase(MyAccountActivity instance,
      ClearAllFavoritesUseCase clearAllFavoritesUseCase) {
    instance.clearAllFavoritesUseCase = clearAllFavoritesUseCase;
  }
}
