/*
 * Supplies ForYouDatabase through Dagger by passing the application Context from its provider into
 * ForYouDatabaseModule.provideForYouDatabase. ForYouDatabase is the input that the DAO factories
 * in this package take through their own providers.
 */
package com.dranotix.mobile.foryou.data.di;

import android.content.Context;

import com.dranotix.mobile.foryou.data.ForYouDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForYouDatabaseModule_ProvideForYouDatabaseFactory implements Factory<ForYouDatabase> {
  private final ForYouDatabaseModule module;

  private final Provider<Context> appContextProvider;

  private ForYouDatabaseModule_ProvideForYouDatabaseFactory(ForYouDatabaseModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ForYouDatabase get() {
    // Nothing is cached here, so each get call runs the module's database-building method again.
    return provideForYouDatabase(module, appContextProvider.get());
  }

  public static ForYouDatabaseModule_ProvideForYouDatabaseFactory create(
      ForYouDatabaseModule module, Provider<Context> appContextProvider) {
    return new ForYouDatabaseModule_ProvideForYouDatabaseFactory(module, appContextProvider);
  }

  public static ForYouDatabase provideForYouDatabase(ForYouDatabaseModule instance,
      Context appContext) {
    // Throws instead of returning null if the module yields no database.
    return Preconditions.checkNotNullFromProvides(instance.provideForYouDatabase(appContext));
  }
}
