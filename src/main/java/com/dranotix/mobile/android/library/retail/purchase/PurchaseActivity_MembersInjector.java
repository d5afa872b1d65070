/*
 * Fills the bottomNavigationViewModel field of a PurchaseActivity. create wraps a provider, and
 * each injectMembers call asks that provider for a NavigationViewModel and hands it to the static
 * setter, which writes the field. The setter can also be called on its own with a ready value.
 */
package com.dranotix.mobile.android.library.retail.purchase;

import com.dranotix.android.shared.viewmodels.NavigationViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PurchaseActivity_MembersInjector implements MembersInjector<PurchaseActivity> {
  private final Provider<NavigationViewModel> bottomNavigationViewModelProvider;

  private PurchaseActivity_MembersInjector(
      Provider<NavigationViewModel> bottomNavigationViewModelProvider) {
    this.bottomNavigationViewModelProvider = bottomNavigationViewModelProvider;
  }

  @Override
  public void injectMembers(PurchaseActivity instance) {
    injectBottomNavigationViewModel(instance, bottomNavigationViewModelProvider.get());
  }

  public static MembersInjector<PurchaseActivity> create(
      Provider<NavigationViewModel> bottomNavigationViewModelProvider) {
    return new PurchaseActivity_MembersInjector(bottomNavigationViewModelProvider);
  }

  public static void injectBottomNavigationViewModel(PurchaseActivity instance,
      NavigationViewModel bottomNavigationViewModel) {
    // Assigns the field directly, so the field must stay non-private and visible from this
    // package.
    instance.bottomNavigationViewModel = bottomNavigationViewModel;
  }
}
