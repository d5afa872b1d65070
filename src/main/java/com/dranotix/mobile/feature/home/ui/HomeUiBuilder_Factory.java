/*
 * Builds HomeUiBuilder objects from three providers: the favorites preference, the location
 * repository and the authentication repository. create captures the providers, and get resolves
 * all three on every call and hands them to newInstance. newInstance is the one place the
 * constructor is invoked, so other code can also build the object from plain values.
 */
package com.dranotix.mobile.feature.home.ui;

import com.dranotix.android.shared.preferences.FavoriteSharedPreference;
import com.dranotix.mobile.core.domain.respository.AuthenticationRepository;
import com.dranotix.mobile.core.domain.respository.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeUiBuilder_Factory implements Factory<HomeUiBuilder> {
  private final Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  // Private so that instances come only through create.
  private HomeUiBuilder_Factory(
      Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.favoriteSharedPreferenceProvider = favoriteSharedPreferenceProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public HomeUiBuilder get() {
    // Providers are resolved left to right in constructor order. Each get returns a fresh
    // HomeUiBuilder, and a failing provider stops construction.
    return newInstance(favoriteSharedPreferenceProvider.get(), locationRepositoryProvider.get(), authenticationRepositoryProvider.get());
  }

  public static HomeUiBuilder_Factory create(
      Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new HomeUiBuilder_Factory(favoriteSharedPreferenceProvider, locationRepositoryProvider, authenticationRepositoryProvider);
  }

  // Argument order must match the HomeUiBuilder constructor; since all three types differ, a swap
  // fails to compile.
  public static HomeUiBuilder newInstance(FavoriteSharedPreference favoriteSharedPreference,
      LocationRepository locationRepository, AuthenticationRepository authenticationRepository) {
    return new HomeUiBuilder(favoriteSharedPreference, locationRepository, authenticationRepository);
  }
}
