/*
 * Lets Dagger build UserLastVisitedLocalDataSourceImpl from SharedPreferences: create stores a
 * SharedPreferences provider, and get resolves that provider and passes the result to newInstance,
 * which calls the constructor directly.
 */
package com.dranotix.mobile.foryou.data.lastvisit.local;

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
public final class UserLastVisitedLocalDataSourceImpl_Factory implements Factory<UserLastVisitedLocalDataSourceImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private UserLastVisitedLocalDataSourceImpl_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UserLastVisitedLocalDataSourceImpl get() {
    // Resolving the provider here instead of in the constructor defers the SharedPreferences
    // lookup until a data source is requested; each call yields a new instance.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static UserLastVisitedLocalDataSourceImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserLastVisitedLocalDataSourceImpl_Factory(sharedPreferencesProvider);
  }

  public static UserLastVisitedLocalDataSourceImpl newInstance(
      SharedPreferences sharedPreferences) {
    return new UserLastVisitedLocalDataSourceImpl(sharedPreferences);
  }
}
