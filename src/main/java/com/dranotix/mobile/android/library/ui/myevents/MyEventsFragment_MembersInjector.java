/*
 * Fills a MyEventsFragment's injectable fields from two providers. The create method captures the
 * providers. Each injectMembers call then takes one value from each provider and writes it
 * straight into the fragment, first the navigation view model and then the country selector
 * toolbar helper. The static inject methods set a single field, and they need no injector
 * instance.
 */
package com.dranotix.mobile.android.library.ui.myevents;

import com.dranotix.android.shared.viewmodels.NavigationViewModel;
import com.dranotix.mobile.android.library.countryselector.CountrySelectorToolbarHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MyEventsFragment_MembersInjector implements MembersInjector<MyEventsFragment> {
  private final Provider<NavigationViewModel> bottomNavigationViewModelProvider;

  private final Provider<CountrySelectorToolbarHelper> countrySelectorToolbarHelperProvider;

  private MyEventsFragment_MembersInjector(
      Provider<NavigationViewModel> bottomNavigationViewModelProvider,
      Provider<CountrySelectorToolbarHelper> countrySelectorToolbarHelperProvider) {
    this.bottomNavigationViewModelProvider = bottomNavigationViewModelProvider;
    this.countrySelectorToolbarHelperProvider = countrySelectorToolbarHelperProvider;
  }

  public static MembersInjector<MyEventsFragment> create(
      Provider<NavigationViewModel> bottomNavigationViewModelProvider,
      Provider<CountrySelectorToolbarHelper> countrySelectorToolbarHelperProvider) {
    return new MyEventsFragment_MembersInjector(bottomNavigationViewModelProvider, countrySelectorToolbarHelperProvider);
  }

  @Override
  public void injectMembers(MyEventsFragment instance) {
    // get runs once per injection. Whether the fragment receives a shared or a fresh object
    // depends on how each provider was bound.
    injectBottomNavigationViewModel(instance, bottomNavigationViewModelProvider.get());
    injectCountrySelectorToolbarHelper(instance, countrySelectorToolbarHelperProvider.get());
  }

  public static void injectBottomNavigationViewModel(MyEventsFragment instance,
      NavigationViewModel bottomNavigationViewModel) {
    // This is a direct field assignment, so the fragment's field cannot be private and must be
    // reachable from this package.
    instance.bottomNavigationViewModel = bottomNavigationViewModel;
  }

  public static void injectCountrySelectorToolbarHelper(MyEventsFragment instance,
      CountrySelectorToolbarHelper countrySelectorToolbarHelper) {
    instance.countrySelectorToolbarHelper = countrySelectorToolbarHelper;
  }
}
