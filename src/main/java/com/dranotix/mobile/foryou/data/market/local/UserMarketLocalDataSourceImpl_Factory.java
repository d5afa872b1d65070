/*
 * Supplies UserMarketLocalDataSourceImpl to Dagger from a SharedPreferences provider given to
 * create; get resolves the provider and passes the value to newInstance, which simply invokes the
 * constructor.
 */
package com.dranotix.mobile.foryou.data.market.local;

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
public final class UserMarketLocalDataSourceImpl_Factory implements Factory<UserMarketLocalDataSourceImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private UserMarketLocalDataSourceImpl_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UserMarketLocalDataSourceImpl get() {
    // A new data source is built on each call; any sharing of instances has to come from the
    // provider or from scoping outside this factory.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static UserMarketLocalDataSourceImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserMarketLocalDataSourceImpl_Factory(sharedPreferencesProvider);
  }

  public static UserMarketLocalDataSourceImpl newInstance(SharedPreferences sharedPreferences) {
    return new UserMarketLocalDataSourceImpl(sharedPreferences);
  }
}
