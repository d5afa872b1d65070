/*
 * Lets Dagger build UserFavoritesLocalDataSourceImpl from SharedPreferences: create wraps a
 * SharedPreferences provider once, and each get call asks that provider for an instance and hands
 * it to newInstance, which just calls the constructor.
 */
package com.dranotix.mobile.foryou.data.favorites.local;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UserFavoritesLocalDataSourceImpl_Factory implements Factory<UserFavoritesLocalDataSourceImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private UserFavoritesLocalDataSourceImpl_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UserFavoritesLocalDataSourceImpl get() {
    // The provider is read per call, not when the factory is made, so each get returns a new data
    // source.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static UserFavoritesLocalDataSourceImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserFavoritesLocalDataSourceImpl_Factory(sharedPreferencesProvider);
  }

  public static UserFavoritesLocalDataSourceImpl newInstance(
      SharedPreferences sharedPreferences) {
    return new UserFavoritesLocalDataSourceImpl(sharedPreferences);
  }
}
