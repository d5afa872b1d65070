/*
 * Fills BottomNavigationActivity's injected fields from three providers handed to create().
 * injectMembers first sets the navigation view model through TMBaseActivity's injector, then the
 * chat helper, then the favorites components, taking a fresh value from each provider per call.
 * The static inject methods let one field be set from a value already in hand, without going
 * through a provider.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation;

import com.dranotix.android.shared.TMBaseActivity_MembersInjector;
import com.dranotix.android.shared.viewmodels.FavoritesSharedComponents;
import com.dranotix.android.shared.viewmodels.NavigationViewModel;
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BottomNavigationActivity_MembersInjector implements MembersInjector<BottomNavigationActivity> {
  private final Provider<NavigationViewModel> navigationViewModelProvider;

  private final Provider<AmeliaChatHelper> ameliaChatHelperProvider;

  private final Provider<FavoritesSharedComponents> favoritesSharedComponentsProvider;

  private BottomNavigationActivity_MembersInjector(
      Provider<NavigationViewModel> navigationViewModelProvider,
      Provider<AmeliaChatHelper> ameliaChatHelperProvider,
      Provider<FavoritesSharedComponents> favoritesSharedComponentsProvider) {
    this.navigationViewModelProvider = navigationViewModelProvider;
    this.ameliaChatHelperProvider = ameliaChatHelperProvider;
    this.favoritesSharedComponentsProvider = favoritesSharedComponentsProvider;
  }

  public static MembersInjector<BottomNavigationActivity> create(
      Provider<NavigationViewModel> navigationViewModelProvider,
      Provider<AmeliaChatHelper> ameliaChatHelperProvider,
      Provider<FavoritesSharedComponents> favoritesSharedComponentsProvider) {
    return new BottomNavigationActivity_MembersInjector(navigationViewModelProvider, ameliaChatHelperProvider, favoritesSharedComponentsProvider);
  }

  @Override
  public void injectMembers(BottomNavigationActivity instance) {
    // The navigation view model is set through the base activity's injector because that field is
    // injected at the TMBaseActivity level, not by this class's own methods.
    TMBaseActivity_MembersInjector.injectNavigationViewModel(instance, navigationViewModelProvider.get());
    injectAmeliaChatHelper(instance, ameliaChatHelperProvider.get());
    injectFavoritesSharedComponents(instance, favoritesSharedComponentsProvider.get());
  }

  public static void injectAmeliaChatHelper(BottomNavigationActivity instance,
      AmeliaChatHelper ameliaChatHelper) {
    // This is a plain field assignment, so the field must remain visible to this package; making
    // it private would break this line.
    instance.ameliaChatHelper = ameliaChatHelper;
  }

  public static void injectFavoritesSharedComponents(BottomNavigationActivity instance,
      FavoritesSharedComponents favoritesSharedComponents) {
    // This is a direct assignment with no null check, so whatever the provider returns is stored
    // as is.
    instance.favoritesSharedComponents = favoritesSharedComponents;
  }
}
