/*
 * Fills the bottomNavigationViewModel field of a FanSellerLandingFragment. create() stores a
 * NavigationViewModel provider. injectMembers fetches one value from it and writes that value
 * through the static setter, which can also be called directly with a view model the caller
 * already holds.
 */
package com.dranotix.mobile.fansell.ui.fragment;

import com.dranotix.android.shared.viewmodels.NavigationViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FanSellerLandingFragment_MembersInjector implements MembersInjector<FanSellerLandingFragment> {
  private final Provider<NavigationViewModel> bottomNavigationViewModelProvider;

  private FanSellerLandingFragment_MembersInjector(
      Provider<NavigationViewModel> bottomNavigationViewModelProvider) {
    this.bottomNavigationViewModelProvider = bottomNavigationViewModelProvider;
  }

  public static MembersInjector<FanSellerLandingFragment> create(
      Provider<NavigationViewModel> bottomNavigationViewModelProvider) {
    return new FanSellerLandingFragment_MembersInjector(bottomNavigationViewModelProvider);
  }

  @Override
  public void injectMembers(FanSellerLandingFragment instance) {
    // A new get() runs on each injection, so whether several fragments share one
    // NavigationViewModel depends on the provider's binding and not on this class.
    injectBottomNavigationViewModel(instance, bottomNavigationViewModelProvider.get());
  }

  public static void injectBottomNavigationViewModel(FanSellerLandingFragment instance,
      NavigationViewModel bottomNavigationViewModel) {
    // This is a plain field write from another class in the same package, so the fragment's field
    // cannot be private, and it stays null until injectMembers runs.
    instance.bottomNavigationViewModel = bottomNavigationViewModel;
  }
}
