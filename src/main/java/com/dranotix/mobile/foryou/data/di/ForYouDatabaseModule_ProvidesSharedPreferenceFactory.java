/*
 * Provides SharedPreferences through Dagger. get takes the application Context from its provider
 * and passes it with the stored ForYouDatabaseModule to the module's providesSharedPreference
 * method, then null-checks the result. Unlike the DAO factories here, it depends on Context rather
 * than on ForYouDatabase.
 */
package com.dranotix.mobile.foryou.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForYouDatabaseModule_ProvidesSharedPreferenceFactory implements Factory<SharedPreferences> {
  private final ForYouDatabaseModule module;

  private final Provider<Context> appContextProvider;

  private ForYouDatabaseModule_ProvidesSharedPreferenceFactory(ForYouDatabaseModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context provider is consulted on every get, and no SharedPreferences reference is kept
    // between calls.
    return providesSharedPreference(module, appContextProvider.get());
  }

  public static ForYouDatabaseModule_ProvidesSharedPreferenceFactory create(
      ForYouDatabaseModule module, Provider<Context> appContextProvider) {
    return new ForYouDatabaseModule_ProvidesSharedPreferenceFactory(module, appContextProvider);
  }

  public static SharedPreferences providesSharedPreference(ForYouDatabaseModule instance,
      Context appContext) {
    // Throws if the module returns null, so injected SharedPreferences fields are never null.
    return Preconditions.checkNotNullFromProvides(instance.providesSharedPreference(appContext));
  }
}
