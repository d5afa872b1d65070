/*
 * Supplies UserLocationLocalDataSourceImpl to Dagger: the factory keeps the SharedPreferences
 * provider given to create, and each get fetches a value from it and forwards it to newInstance, a
 * plain constructor call that can also be used without the factory.
 */
package com.dranotix.mobile.foryou.data.location.local;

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
public final class UserLocationLocalDataSourceImpl_Factory implements Factory<UserLocationLocalDataSourceImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private UserLocationLocalDataSourceImpl_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UserLocationLocalDataSourceImpl get() {
    // No instance is cached in this factory; repeated get calls construct separate data sources
    // from the provider's current value.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static UserLocationLocalDataSourceImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserLocationLocalDataSourceImpl_Factory(sharedPreferencesProvider);
  }

  public static UserLocationLocalDataSourceImpl newInstance(
      SharedPreferences sharedPreferences) {
    return new UserLocationLocalDataSourceImpl(sharedPreferences);
  }
}
