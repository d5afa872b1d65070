/*
 * Builds HomeClickHandler objects from two providers, one for the NavigationViewModel and one for
 * the HomeUiDataMapper. create stores the providers, and get asks each provider for a value on
 * every call and passes both to newInstance, which calls the constructor directly.
 */
package com.dranotix.mobile.feature.home.ui;

import com.dranotix.android.shared.viewmodels.NavigationViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeClickHandler_Factory implements Factory<HomeClickHandler> {
  private final Provider<NavigationViewModel> navigationViewModelProvider;

  private final Provider<HomeUiDataMapper> mapperProvider;

  private HomeClickHandler_Factory(
      Provider<NavigationViewModel> navigationViewModelProvider,
      Provider<HomeUiDataMapper> mapperProvider) {
    this.navigationViewModelProvider = navigationViewModelProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public HomeClickHandler get() {
    // Each call yields a new HomeClickHandler because nothing is cached here, and an exception
    // from either provider propagates before construction.
    return newInstance(navigationViewModelProvider.get(), mapperProvider.get());
  }

  public static HomeClickHandler_Factory create(
      Provider<NavigationViewModel> navigationViewModelProvider,
      Provider<HomeUiDataMapper> mapperProvider) {
    return new HomeClickHandler_Factory(navigationViewModelProvider, mapperProvider);
  }

  public static HomeClickHandler newInstance(NavigationViewModel navigationViewModel,
      HomeUiDataMapper mapper) {
    return new HomeClickHandler(navigationViewModel, mapper);
  }
}
