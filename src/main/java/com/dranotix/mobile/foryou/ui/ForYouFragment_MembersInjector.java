/*
 * Sets the bottomNavigationViewModel field of a ForYouFragment from a provider, resolving the
 * provider once per injectMembers call.
 */
package com.dranotix.mobile.foryou.ui;

import com.dranotix.android.shared.viewmodels.NavigationViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForYouFragment_MembersInjector implements MembersInjector<ForYouFragment> {
  private final Provider<NavigationViewModel> bottomNavigationViewModelProvider;

  private ForYouFragment_MembersInjector(
      Provider<NavigationViewModel> bottomNavigationViewModelProvider) {
    this.bottomNavigationViewModelProvider = bottomNavigationViewModelProvider;
  }

  public static MembersInjector<ForYouFragment> create(
      Provider<NavigationViewModel> bottomNavigationViewModelProvider) {
    return new ForYouFragment_MembersInjector(bottomNavigationViewModelProvider);
  }

  @Override
  public void injectMembers(ForYouFragment instance) {
    // Must run before the fragment reads the field, which until then holds its own initial value,
    // null unless set otherwise.
    injectBottomNavigationViewModel(instance, bottomNavigationViewModelProvider.get());
  }

  // Writes the field directly, so it cannot be private to ForYouFragment; any value set earlier is
  // overwritten.
  public static void injectBottomNavigationViewModel(ForYouFragment instance,
      NavigationViewModel bottomNavigationViewModel) {
    instance.bottomNavigationViewModel = bottomNavigationViewModel;
  }
}
